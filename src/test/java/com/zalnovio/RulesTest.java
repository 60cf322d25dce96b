package com.zalnovio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on, on the engines' own cells. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    static final int USER = Pawn.user, COMPUTER = Pawn.computer;

    UserComputerGameEngineZalnovio engine;
    Cell[] cells;

    @Before
    public void freshEngine() {
        Play.freshApp();
        Game.newgame(5);
        engine = new UserComputerGameEngineZalnovio();
        cells = Play.cells(engine);
    }

    static List<Integer> erase(Engine engine, List<Integer> list, int value, Integer... dice) {
        list.clear();
        list.addAll(Arrays.asList(dice));
        if (engine instanceof UserComputerGameEngineZalnovio) ((UserComputerGameEngineZalnovio) engine).erasenumber(value);
        else ((UserUserGameEngineZalnovio) engine).erasenumber(value);
        return list;
    }

    @Test
    public void spendingDiceExactSummedAndLargerWhileBearingOff() {
        UserUserGameEngineZalnovio two = new UserUserGameEngineZalnovio("Ann", "Bob");
        two.mode = UserUserGameEngineZalnovio.Mode.normal;
        for (Engine e : new Engine[]{engine, two}) {
            List<Integer> list = e == engine ? engine.listnumber : two.listnumber;
            assertEquals(Arrays.asList(3), erase(e, list, 5, 3, 5));
            assertEquals(Arrays.asList(), erase(e, list, 8, 3, 5));
            assertEquals(Arrays.asList(2), erase(e, list, 6, 2, 2, 2, 2));
            // A larger die may be spent only while bearing off.
            assertEquals(Arrays.asList(6, 2), erase(e, list, 4, 6, 2));
        }
        engine.usermode = UserComputerGameEngineZalnovio.Mode.receive;
        two.mode = UserUserGameEngineZalnovio.Mode.receive;
        for (Engine e : new Engine[]{engine, two}) {
            List<Integer> list = e == engine ? engine.listnumber : two.listnumber;
            assertEquals(Arrays.asList(2), erase(e, list, 4, 6, 2));
            // The smallest die above the distance goes.
            assertEquals(Arrays.asList(6), erase(e, list, 4, 6, 5));
            assertEquals(Arrays.asList(2), erase(e, list, 2, 2, 2));
        }
    }

    boolean targets(Cell from, List<Integer> dice, int... open) {
        boolean any = engine.isPosibleMove(USER, from, new ArrayList<>(dice));
        for (int i = 0; i < 24; i++) {
            boolean expected = false;
            for (int o : open) expected |= o == i;
            assertEquals("cell " + i, expected, engine.isValidMove(cells[i]));
        }
        return any;
    }

    @Test
    public void legalTargetsInEachMode() {
        // Normal: each die and their sum, onto empty, own or a single opposing pawn.
        assertTrue(targets(cells[0], Arrays.asList(3, 5), 3, 8));
        cells[4].pawnarray.add(new Pawn(COMPUTER));
        assertTrue(targets(cells[0], Arrays.asList(4, 6), 4, 6, 10));
        assertFalse(engine.isPosibleMove(USER, cells[5], new ArrayList<>(Arrays.asList(1, 2))));
        assertFalse(engine.isPosibleMove(USER, cells[0], new ArrayList<>(Arrays.asList(5, 7))));

        // Broken: die n enters at cell n - 1, unless the computer holds it.
        cells[0].pawnarray.remove(0);
        engine.upbroken.pawnarray.add(new Pawn(USER));
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.broken, engine.usermode);
        assertTrue(targets(engine.upbroken, Arrays.asList(1, 6), 0));

        // Receive: exact dice bear off; a larger die only from the farthest pawn.
        Play.clear(engine);
        Play.place(engine, 20, USER, 2);
        Play.place(engine, 22, USER, 3);
        for (int i = 0; i < 10; i++) engine.rightreceive.pawnarray.add(new Pawn(USER));
        Play.place(engine, 1, COMPUTER, 15);
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.receive, engine.usermode);
        assertTrue(engine.isPosibleMove(USER, cells[22], new ArrayList<>(Arrays.asList(2))));
        assertTrue(engine.isValidMove(engine.rightreceive));
        assertTrue(engine.isPosibleMove(USER, cells[20], new ArrayList<>(Arrays.asList(6))));
        assertTrue(engine.isValidMove(engine.rightreceive));
        assertFalse(engine.isPosibleMove(USER, cells[22], new ArrayList<>(Arrays.asList(6))));
        assertTrue(targets(cells[20], Arrays.asList(1), 21));
    }

    @Test
    public void modeFollowsTheBarAndTheHomeQuarter() {
        Play.clear(engine);
        Play.place(engine, 18, USER, 15);
        Play.place(engine, 5, COMPUTER, 14);
        Play.place(engine, 6, COMPUTER, 1);
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.receive, engine.usermode);
        assertEquals(UserComputerGameEngineZalnovio.Mode.normal, engine.computermode);

        engine.brokenPawn(cells[6], COMPUTER);
        assertEquals(UserComputerGameEngineZalnovio.Mode.broken, engine.computermode);
        cells[18].pawnarray.remove(0);
        engine.upbroken.pawnarray.add(new Pawn(USER));
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.broken, engine.usermode);
        engine.downbroken.pawnarray.clear();
        Play.place(engine, 5, COMPUTER, 1);
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.receive, engine.computermode);
        engine.upbroken.pawnarray.clear();
        Play.place(engine, 2, USER, 1);
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.normal, engine.usermode);
    }

    @Test
    public void pipCountsAndTheComputersDouble() {
        assertEquals(167, engine.uservidopip());
        assertEquals(167, engine.computervidopip());
        // A user pawn on the bar counts from the highest open entry point: points 1-5 open, 24 - 5.
        cells[0].pawnarray.remove(0);
        engine.upbroken.pawnarray.add(new Pawn(USER));
        assertEquals(167 - 24 + 19, engine.uservidopip());
        engine.leftreceive.pawnarray.add(cells[5].pawnarray.remove(0));
        assertEquals(167 - 6 - 1, engine.computervidopip());

        // The computer doubles when the user's count is more than one above its own, once a game.
        engine.upbroken.pawnarray.clear();
        cells[0].pawnarray.add(new Pawn(USER));
        engine.leftreceive.pawnarray.clear();
        cells[4].pawnarray.add(new Pawn(COMPUTER));
        assertFalse(engine.isComputerVido());
        cells[4].pawnarray.remove(0);
        cells[3].pawnarray.add(new Pawn(COMPUTER));
        assertTrue(engine.isComputerVido());
        assertFalse(engine.isComputerVido());
    }

    @Test
    public void crawfordRuleMarksOnlyTheFirstGameOnePointShort() {
        UserUserGameEngineZalnovio two = new UserUserGameEngineZalnovio("Ann", "Bob");
        assertEquals(0, UserComputerGameEngineZalnovio.crawfordgame);
        Game.userpoint = 3;
        assertFalse(engine.Crawfordrule());
        assertFalse(two.Crawfordrule());
        Game.userpoint = 4;
        assertTrue(engine.Crawfordrule());
        assertEquals(1, UserComputerGameEngineZalnovio.crawfordgame);
        assertFalse(engine.Crawfordrule());
        assertEquals(2, UserComputerGameEngineZalnovio.crawfordgame);
        assertFalse(engine.Crawfordrule());

        Game.userpoint = 0;
        Game.computerpoint = 4;
        assertTrue(two.Crawfordrule());
        assertFalse(two.Crawfordrule());
        assertEquals(2, UserUserGameEngineZalnovio.crawfordgame);
    }

    @Test
    public void scoringSingleMarsDoubleMarsAndTheDouble() {
        // The computer has borne one off: single.
        Play.clear(engine);
        Play.place(engine, 2, COMPUTER, 14);
        engine.leftreceive.pawnarray.add(new Pawn(COMPUTER));
        Game.givepoint(cells, USER, false);
        assertEquals(1, Game.userpoint);
        Game.givepoint(cells, USER, true);
        assertEquals(3, Game.userpoint);

        // All fifteen on the board: mars; one of them still in the winner's home: double mars.
        engine.leftreceive.pawnarray.clear();
        Play.place(engine, 2, COMPUTER, 1);
        assertTrue(Game.isMars(cells, USER));
        assertFalse(Game.isDoubleMars(cells, USER));
        Game.givepoint(cells, USER, false);
        assertEquals(5, Game.userpoint);
        assertTrue(Game.gameover());

        Game.newgame(7);
        cells[2].pawnarray.remove(0);
        Play.place(engine, 19, COMPUTER, 1);
        assertTrue(Game.isDoubleMars(cells, USER));
        Game.givepoint(cells, USER, true);
        assertEquals(6, Game.userpoint);
        assertFalse(Game.gameover());

        // The same for the computer winning, against the user's pawns in 0-5.
        Play.clear(engine);
        Play.place(engine, 20, USER, 14);
        Play.place(engine, 3, USER, 1);
        assertTrue(Game.isDoubleMars(cells, COMPUTER));
        Game.givepoint(cells, COMPUTER, false);
        assertEquals(3, Game.computerpoint);
        assertEquals(6, Game.userpoint);

        // A pawn on the loser's own bar, none borne off: double mars; one borne off: single.
        cells[3].pawnarray.clear();
        engine.upbroken.pawnarray.add(new Pawn(USER));
        Game.givepoint(cells, COMPUTER, true);
        assertEquals(9, Game.computerpoint);
        engine.rightreceive.pawnarray.add(cells[20].pawnarray.remove(0));
        Game.givepoint(cells, COMPUTER, false);
        assertEquals(10, Game.computerpoint);
        Play.clear(engine);
        Play.place(engine, 10, COMPUTER, 14);
        engine.downbroken.pawnarray.add(new Pawn(COMPUTER));
        Game.givepoint(cells, USER, false);
        assertEquals(9, Game.userpoint);
        engine.leftreceive.pawnarray.add(cells[10].pawnarray.remove(0));
        Game.givepoint(cells, USER, false);
        assertEquals(10, Game.userpoint);
    }

    @Test
    public void searchLeavesTheBoardAsItFoundItAndReturnsALegalMove() {
        cells[4].pawnarray.add(new Pawn(USER));
        cells[0].pawnarray.remove(0);
        List<List<Pawn>> before = new ArrayList<>();
        for (Cell cell : cells) before.add(new ArrayList<>(cell.pawnarray));
        ArrayList<Integer> dice = new ArrayList<>(Arrays.asList(3, 5));
        Node best = new ZalnovioAI(cells, 1, dice, engine.computermode, engine.upbroken, engine.downbroken,
                engine.rightreceive, engine.leftreceive).alphabeta(0);
        for (int i = 0; i < cells.length; i++) assertEquals(before.get(i), cells[i].pawnarray);
        assertEquals(Arrays.asList(3, 5), dice);

        assertNotNull(best);
        int travelled = 0;
        int[] computer = new int[24];
        for (int i = 0; i < 24; i++) computer[i] = Play.count(cells[i], COMPUTER);
        for (NodeUndo step : best.undo) {
            int distance = step.x1 - step.x2;
            assertTrue(distance == 3 || distance == 5 || distance == 8);
            assertTrue(computer[step.x1]-- > 0);
            Cell target = cells[step.x2];
            assertTrue(Play.count(target, USER) <= 1);
            assertEquals(Play.count(target, USER) == 1, step.broken);
            computer[step.x2]++;
            travelled += distance;
        }
        assertEquals(8, travelled);

        // On its bar, facing six closed points, the computer has no move.
        Play.clear(engine);
        for (int i = 18; i < 24; i++) Play.place(engine, i, USER, 2);
        Play.place(engine, 0, COMPUTER, 14);
        engine.downbroken.pawnarray.add(new Pawn(COMPUTER));
        engine.changeMode();
        assertNull(new ZalnovioAI(cells, 1, dice, engine.computermode, engine.upbroken, engine.downbroken,
                engine.rightreceive, engine.leftreceive).alphabeta(0));
    }

    /** Clears the board and places each side's pawns, {cell, count} each (25 is the computer's bar). */
    void position(int[][] computer, int[][] user) {
        Play.clear(engine);
        for (int[] point : computer) Play.place(engine, point[0], COMPUTER, point[1]);
        for (int[] point : user) Play.place(engine, point[0], USER, point[1]);
    }

    /** The computer's search on these cells, as the engine runs it after its roll. */
    ZalnovioAI search(Integer... dice) {
        engine.changeMode();
        ZalnovioAI ai = new ZalnovioAI(cells, 1, new ArrayList<>(Arrays.asList(dice)), engine.computermode,
                engine.upbroken, engine.downbroken, engine.rightreceive, engine.leftreceive);
        ai.alphabeta(0);
        return ai;
    }

    /**
     * Replays every sequence the search offers: each step leaves from a computer pawn, hits only a
     * lone user pawn and flags just that, spends its own dice and touches down on open points.
     */
    void assertLegal(ZalnovioAI ai, Integer... dice) {
        assertFalse(ai.root.pmove.isEmpty());
        for (Node node : ai.root.pmove) {
            int[] own = new int[28], other = new int[28];
            for (int i = 0; i < 24; i++) {
                own[i] = Play.count(cells[i], COMPUTER);
                other[i] = Play.count(cells[i], USER);
            }
            List<Integer> left = new ArrayList<>(Arrays.asList(dice));
            for (NodeUndo step : node.undo) {
                String at = step.x1 + ">" + step.x2;
                assertTrue(at, own[step.x1]-- > 0);
                if (step.x2 == 27) {
                    // Borne off with its exact die, or a larger one when no pawn is left behind it.
                    if (!left.remove((Integer) (step.x1 + 1))) {
                        Integer larger = left.stream().filter(d -> d > step.x1 + 1).findFirst().orElse(null);
                        assertNotNull(at, larger);
                        for (int i = step.x1 + 1; i < 6; i++) assertEquals(at, 0, own[i]);
                        left.remove(larger);
                    }
                } else {
                    assertTrue(at, other[step.x2] <= 1);
                    assertEquals(at, other[step.x2] == 1, step.broken);
                    other[step.x2] = 0;
                    int distance = step.x1 - step.x2;
                    if (!left.remove((Integer) distance)) {
                        List<Integer> used = new ArrayList<>();
                        while (used.stream().mapToInt(Integer::intValue).sum() < distance && !left.isEmpty())
                            used.add(left.remove(0));
                        assertEquals(at, distance, used.stream().mapToInt(Integer::intValue).sum());
                        int a = used.get(0), b = used.get(used.size() - 1);
                        boolean viaA = true, viaB = a != b && other[step.x1 - b] < 2;
                        for (int k = 1; k < used.size(); k++) viaA &= other[step.x1 - k * a] < 2;
                        assertTrue(at, viaA || viaB);
                    }
                }
                own[step.x2]++;
            }
        }
    }

    @Test
    public void searchOffersEachLegalSequenceOnce() {
        ZalnovioAI ai = search(3, 5);
        assertEquals(new HashSet<>(ai.root.pmove).size(), ai.root.pmove.size());
        assertLegal(ai, 3, 5);

        // 3 and 5 both closed: the 8 has nowhere to touch down.
        position(new int[][]{{0, 14}, {12, 1}}, new int[][]{{9, 2}, {7, 2}});
        assertNull(search(3, 5).selectnode);
        // Double 4s with the second point closed: only the first 4 plays.
        cells[12].pawnarray.clear();
        Play.place(engine, 20, COMPUTER, 1);
        Play.place(engine, 12, USER, 2);
        assertLegal(search(4, 4, 4, 4), 4, 4, 4, 4);
        // Double 3s with 18 and 14 closed: no pawn from 21 or 20 moves past them.
        position(new int[][]{{0, 11}, {20, 2}, {21, 2}}, new int[][]{{18, 2}, {14, 2}, {23, 11}});
        assertLegal(search(3, 3, 3, 3), 3, 3, 3, 3);
        // Double 2s hitting the lone pawn two steps on: the pawn that follows it there hits nothing.
        position(new int[][]{{0, 12}, {20, 3}}, new int[][]{{16, 1}, {23, 14}});
        assertLegal(search(2, 2, 2, 2), 2, 2, 2, 2);

        // The last pawn home with the 3: the 6 then bears off, once per roll.
        position(new int[][]{{6, 1}, {5, 3}, {4, 5}, {3, 2}, {2, 2}, {1, 2}}, new int[][]{{12, 15}});
        assertLegal(search(6, 3), 6, 3);
        // Bearing off from 4 with a 6 waits until the pawn on 5 has moved.
        position(new int[][]{{5, 1}, {4, 1}, {2, 7}, {1, 2}, {0, 4}}, new int[][]{{12, 15}});
        assertLegal(search(1, 6), 1, 6);

        // A race: every sequence moves three pips, and the user's home counts the user's pawns.
        position(new int[][]{{20, 5}, {21, 5}, {22, 5}}, new int[][]{{23, 15}});
        ZalnovioAI race = search(1, 2);
        for (Node node : race.root.pmove) assertEquals(race.root.pmove.get(0).score, node.score);
    }

    @Test
    public void backupSearchBacksUpRepliesAndRestoresTheBoard() {
        // Blots on both sides, so the computer and the user's replies hit.
        position(new int[][]{{0, 10}, {13, 2}, {15, 1}, {20, 2}}, new int[][]{{5, 13}, {10, 1}, {12, 1}});
        yedekZalnovioAI ai = backup(2, 3, 5);
        List<String> before = owners(ai.grid);
        Node best = ai.alphabeta(0);
        assertEquals(before, owners(ai.grid));
        assertEquals(new HashSet<>(ai.root.pmove).size(), ai.root.pmove.size());
        // Each computer move keeps the user's best reply; the computer takes the best of those.
        for (Node node : ai.root.pmove) {
            assertTrue(best.score >= node.score);
            for (Node reply : node.pmove) assertTrue(node.score <= reply.score);
            assertTrue(node.pmove.isEmpty() || node.pmove.stream().anyMatch(reply -> reply.score == node.score));
        }

        // The user's last pawn comes home with the 3; the 2 then bears off.
        position(new int[][]{{3, 15}}, new int[][]{{22, 14}, {15, 1}});
        Node user = new Node(COMPUTER);
        backup(1, 3, 2).getPosibleMoves(user, USER);
        assertTrue(user.pmove.stream().anyMatch(node -> node.redo.stream().anyMatch(step -> step.x2 == 26)));

        // Two computer pawns on the bar and double 2s: two entries, then the other two 2s.
        position(new int[][]{{25, 2}, {3, 13}}, new int[][]{{10, 15}});
        Node computer = new Node(USER);
        backup(1, 2, 2, 2, 2).getPosibleMoves(computer, COMPUTER);
        assertFalse(computer.pmove.isEmpty());
        for (Node node : computer.pmove) assertTrue(node.redo.stream().filter(step -> step.x1 == 25).count() <= 2);
    }

    /** The backup search on these cells; it reads usermode, which its caller sets. */
    yedekZalnovioAI backup(int deep, Integer... dice) {
        engine.changeMode();
        yedekZalnovioAI ai = new yedekZalnovioAI(cells, deep, new ArrayList<>(Arrays.asList(dice)), engine.computermode,
                engine.upbroken, engine.downbroken, engine.rightreceive, engine.leftreceive);
        ai.usermode = engine.usermode;
        return ai;
    }

    static List<String> owners(Cell[] grid) {
        List<String> owners = new ArrayList<>();
        for (Cell cell : grid) owners.add(cell.pawnarray.stream().map(pawn -> pawn.player == COMPUTER ? "C" : "U").reduce("", String::concat));
        return owners;
    }
}
