/*
 * Plays turns against the computer on a Robolectric board, moving pawns by drags and taps sent
 * through Play. Each test opens a match and sets a position directly in the engine's cells, bars,
 * receive trays and dice list. It then reads back the same structures and the static scores in
 * Game. The engine and scores sit in static fields, so every test opens its own match and closes
 * the board at its end. Computer turns finish later than the touch that starts them, so tests call
 * Play.settle before checking their outcome.
 */
package com.zalnovio;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing against the computer, through touches on the board. */
@RunWith(RobolectricTestRunner.class)
public class UserComputerTest {
    /**
     * These are the side codes from Pawn that new Pawn and Play.count take to tell the two colours
     * apart.
     */
    static final int USER = Pawn.user, COMPUTER = Pawn.computer;

    /**
     * State of the open match, replaced by board whenever a new board activity opens.
     */
    GameActivity game;
    UserComputerGameEngineZalnovio engine;
    Cell[] cells;

    /**
     * Opponent position 0 is the computer game; points is the match length.
     */
    void open(int points) {
        board(Play.match(0, points));
    }

    void board(GameActivity opened) {
        game = opened;
        // The engine is read from MyPanel's static field. The cast throws if the open match is the
        // two-person one.
        engine = (UserComputerGameEngineZalnovio) MyPanel.game;
        cells = Play.cells(engine);
    }

    @Test
    public void legalDragMovesAndSpendsThatDieAnIllegalOneGoesBack() {
        open(5);
        // Dice are 3 and 5. The drag from 0 to 3 uses the 3, leaving only 5 in listnumber.
        Play.dice(engine, 3, 5);
        Play.drag(game, engine, 0, 3);
        assertEquals(1, Play.count(cells[0], USER));
        assertEquals(1, Play.count(cells[3], USER));
        assertEquals(Arrays.asList(5), engine.listnumber);

        // 11 may move 5, but 12 is the computer's point of five.
        Play.drag(game, engine, 11, 12);
        // A refused move shows a toast and leaves both the cells and the remaining dice as they
        // were.
        assertEquals("Invalit Move", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Play.count(cells[11], USER));
        assertEquals(5, Play.count(cells[12], COMPUTER));
        assertEquals(Arrays.asList(5), engine.listnumber);
        Play.close(game);
    }

    @Test
    public void singleComputerPawnHitGoesToItsBar() {
        open(5);
        // One computer pawn moves from cell 5 to cell 4, leaving a blot there that the user's 4
        // can hit.
        cells[5].pawnarray.remove(0);
        cells[4].pawnarray.add(new Pawn(COMPUTER));
        Play.dice(engine, 4, 6);
        Play.drag(game, engine, 0, 4);
        assertEquals(1, Play.count(cells[4], USER));
        // The hit pawn goes to downbroken, the computer's bar, and computermode becomes broken.
        // The 4 is spent, leaving 6.
        assertEquals(1, engine.downbroken.pawnarray.size());
        assertEquals(UserComputerGameEngineZalnovio.Mode.broken, engine.computermode);
        assertEquals(Arrays.asList(6), engine.listnumber);
        Play.close(game);
    }

    @Test
    public void pawnOnTheBarMustEnterFirst() {
        open(5);
        // A user pawn goes from cell 0 to upbroken, and changeMode then recomputes the modes from
        // that position.
        cells[0].pawnarray.remove(0);
        engine.upbroken.pawnarray.add(new Pawn(USER));
        engine.changeMode();
        Play.dice(engine, 3, 5);
        // With a pawn on the bar, a move from 11 is ignored and both dice stay.
        Play.drag(game, engine, 11, 14);
        assertEquals(5, Play.count(cells[11], USER));
        assertEquals(Arrays.asList(3, 5), engine.listnumber);

        // Entering on cell 2 spends the 3. With the bar empty, usermode returns to normal.
        Play.drag(game, engine.upbroken.pawnarray.get(0), cells[2]);
        assertEquals(1, Play.count(cells[2], USER));
        assertTrue(engine.upbroken.pawnarray.isEmpty());
        assertEquals(UserComputerGameEngineZalnovio.Mode.normal, engine.usermode);
        assertEquals(Arrays.asList(5), engine.listnumber);
        Play.close(game);
    }

    @Test
    public void withAllPawnsHomeADropOffTheBoardBearsOneOffAndOnTheTopLeftPointIsNoMove() {
        open(5);
        // The user has 3 on cell 20, 2 on cell 22 and 10 already borne off, fifteen in all. The
        // computer's fifteen sit on cell 1, so changeMode gives the user receive mode.
        Play.clear(engine);
        Play.place(engine, 20, USER, 3);
        Play.place(engine, 22, USER, 2);
        for (int i = 0; i < 10; i++) engine.rightreceive.add(new Pawn(USER));
        Play.place(engine, 1, COMPUTER, 15);
        engine.changeMode();
        assertEquals(UserComputerGameEngineZalnovio.Mode.receive, engine.usermode);
        Play.dice(engine, 4, 2);
        // Cell 11, grid[0][0], stands where the trays are built.
        Play.drag(game, engine, 20, 11);
        // The drop on cell 11 is no move: nothing changes and both dice stay.
        assertEquals(3, Play.count(cells[20], USER));
        assertTrue(cells[11].pawnarray.isEmpty());
        assertEquals(Arrays.asList(4, 2), engine.listnumber);
        // A drop at OFF_X, OFF_Y bears one pawn off from 20 into rightreceive. Cell 20 is 24 minus
        // 20, or four points from off, so the 4 is spent.
        Play.drag(game, Play.top(cells[20]), Play.OFF_X, Play.OFF_Y);
        assertEquals(11, engine.rightreceive.pawnarray.size());
        assertEquals(2, Play.count(cells[20], USER));
        assertEquals(Arrays.asList(2), engine.listnumber);
        // The remaining 2 moves a pawn from 20 to 22, making three there.
        Play.drag(game, engine, 20, 22);
        assertEquals(3, Play.count(cells[22], USER));
        Play.close(game);
    }

    @Test
    public void computerPlaysItsDiceHitsAndGivesTheTurnBack() {
        open(5);
        Play.clear(engine);
        // The computer's one pawn on the board lands on a user blot whatever it rolls.
        for (int i = 0; i < 14; i++) engine.leftreceive.add(new Pawn(COMPUTER));
        Play.place(engine, 12, COMPUTER, 1);
        // User pawns are one on each cell 0 to 11, one on 22 and two on 23: 12 + 1 + 2 = 15. The
        // count below must find all fifteen again after the hit.
        for (int i = 0; i < 12; i++) Play.place(engine, i, USER, 1);
        Play.place(engine, 22, USER, 1);
        Play.place(engine, 23, USER, 2);
        engine.vido = true;
        engine.changeMode();
        // A single die of 1 plays 22 to 23 and ends the user's turn. Engine.click is false while
        // the computer plays.
        Play.dice(engine, 1);
        Play.drag(game, engine, 22, 23);
        assertFalse(Engine.click);
        Play.settle();

        // The computer pawn has left 12, and exactly one stands among cells 0 to 11.
        assertEquals(0, Play.count(cells[12], COMPUTER));
        // The user count starts from the bar, so a hit pawn still counts toward fifteen.
        int computer = 0, user = engine.upbroken.pawnarray.size();
        for (int i = 0; i < 12; i++) computer += Play.count(cells[i], COMPUTER);
        for (int i = 0; i < 24; i++) user += Play.count(cells[i], USER);
        assertEquals(1, computer);
        assertEquals(15, user);
        assertTrue(engine.upbroken.pawnarray.size() >= 1);
        // Back on the user's turn, the pawn on the bar gives broken mode, touches are taken again
        // and fresh dice wait.
        assertEquals(UserComputerGameEngineZalnovio.Mode.broken, engine.usermode);
        assertTrue(Engine.click);
        assertFalse(engine.listnumber.isEmpty());
        assertFalse(engine.leftMembrane.computeruser);
        Play.close(game);
    }

    /** The cube between the two halves. */
    void touchCube() {
        Play.tapBoard(game, (Engine.vidoleft + Engine.vidowidth) / 2f, (Engine.vidotop + Engine.vidoheight) / 2f);
    }

    @Test
    public void acceptedDoubleGoesOnAndTheWinCountsTwice() {
        open(5);
        UserComputerGameEngineZalnovio.useronemove = true;
        Play.dice(engine, 3, 5);
        touchCube();
        // The computer accepts: the toast reads Ok, vido is true and no point has been scored.
        assertEquals("Ok", ShadowToast.getTextOfLatestToast());
        assertTrue(engine.vido);
        assertFalse(engine.GameOver());
        assertEquals(0, Game.userpoint + Game.computerpoint);

        // Play goes on after the accepted double with the same dice.
        Play.drag(game, engine, 0, 3);
        assertEquals(1, Play.count(cells[3], USER));
        assertEquals(Arrays.asList(5), engine.listnumber);

        // The new position has one user pawn on 23 and fourteen borne off. The computer has
        // fourteen on cell 1 and one borne off. The die of 1 bears the last pawn off, and the
        // plain win counts 2 with the double taken.
        Play.clear(engine);
        Play.place(engine, 23, USER, 1);
        for (int i = 0; i < 14; i++) engine.rightreceive.add(new Pawn(USER));
        Play.place(engine, 1, COMPUTER, 14);
        engine.leftreceive.add(new Pawn(COMPUTER));
        engine.changeMode();
        Play.dice(engine, 1);
        Play.drag(game, Play.top(cells[23]), Play.OFF_X, Play.OFF_Y);
        Play.settle();
        assertEquals(2, Game.userpoint);
        assertEquals("user : 2", ((TextView) game.findViewById(R.id.userscore)).getText().toString());
        Play.close(game);
    }

    @Test
    public void refusedDoubleGivesTheUserThePoint() {
        open(5);
        UserComputerGameEngineZalnovio.useronemove = true;
        // The user is well ahead in the race.
        cells[18].pawnarray.addAll(cells[0].pawnarray);
        cells[0].pawnarray.clear();
        // The user opened this game, so the computer opens the next and takes no touch in its turn.
        UserComputerGameEngineZalnovio.startplayer = true;
        Play.dice(engine, 3, 5);
        touchCube();
        // The computer refuses, and touches stay off until the next game is set up. By then the
        // user has 1 point and vido is cleared.
        assertTrue(ShadowToast.showedToast("No"));
        assertFalse(Engine.click);
        Play.settle();
        assertTrue(Engine.click);
        assertEquals(1, Game.userpoint);
        assertEquals(0, Game.computerpoint);
        assertFalse(MyPanel.game.vido);
        assertEquals("user : 1", ((TextView) game.findViewById(R.id.userscore)).getText().toString());
        Play.close(game);
    }

    /** The user, far behind in the race, ends a turn: the computer doubles. */
    void computerDoubles() {
        open(5);
        // A computer pawn moves from cell 5 to cell 1 before the user's single 1 plays 16 to 17,
        // handing over the turn.
        cells[5].pawnarray.remove(0);
        cells[1].pawnarray.add(new Pawn(COMPUTER));
        Play.dice(engine, 1);
        Play.drag(game, engine, 16, 17);
        // The offer shows as okvidoImageView. Play.waitFor polls for it with a limit of 10.
        Play.waitFor(() -> game.okvidoImageView.getVisibility() == View.VISIBLE, 10);
        Play.settle();
    }

    @Test
    public void computerDoubleAcceptedWithTheButton() {
        computerDoubles();
        // The button accepts: it hides, vido turns true, one pawn goes to uservido and nothing is
        // scored.
        game.okvidoImageView.performClick();
        Play.settle();
        assertEquals(View.GONE, game.okvidoImageView.getVisibility());
        assertTrue(engine.vido);
        assertEquals(1, engine.uservido.pawnarray.size());
        assertFalse(engine.GameOver());
        assertEquals(0, Game.userpoint + Game.computerpoint);
        assertFalse(engine.leftMembrane.computeruser);
        Play.close(game);
    }

    @Test
    public void computerDoubleRefusedByATouchOnTheBoard() {
        computerDoubles();
        // Any other touch on the board refuses the double, so the computer takes one point.
        Play.tapBoard(game, 600, 300);
        Play.settle();
        assertEquals(1, Game.computerpoint);
        assertEquals(0, Game.userpoint);
        assertEquals(View.GONE, game.okvidoImageView.getVisibility());
        assertEquals("computer : 1", ((TextView) game.findViewById(R.id.computersscore)).getText().toString());
        Play.close(game);
    }

    /** The user bears off the last pawn; the computer's fifteenth pawn stands on cell at. */
    void userBearsOffLastPawn(int at) {
        Play.userBearsOffLastPawn(game, at);
        // cells is read again because the game end can set up a new position.
        cells = Play.cells(engine);
    }

    @Test
    public void gameEndScoresMarsAndDoubleMarsThenTheMatchEnds() {
        open(7);
        // startplayer is read before the game ends, to check that the next game swaps the opener.
        boolean userStarted = UserComputerGameEngineZalnovio.startplayer;
        // The computer's last pawn on cell 20 gives Katmerli Mars, worth 3 points with no double.
        userBearsOffLastPawn(20);
        assertTrue(ShadowToast.showedToast("User Win"));
        assertTrue(ShadowToast.showedToast("Katmerli Mars"));
        assertFalse(ShadowToast.showedToast("Mars"));
        assertEquals(3, Game.userpoint);
        assertEquals("user : 3", ((TextView) game.findViewById(R.id.userscore)).getText().toString());
        // The next game is set up, started by the other side.
        assertEquals(!userStarted, UserComputerGameEngineZalnovio.startplayer);
        // The next game is already laid out: the tray is empty and cell 0 holds two user pawns.
        assertEquals(0, engine.rightreceive.pawnarray.size());
        assertEquals(2, Play.count(cells[0], USER));

        // 3 of 7 is not one short of the target: the cube stays.
        assertEquals(0, UserComputerGameEngineZalnovio.crawfordgame);
        // A computer pawn on its bar, none borne off: double mars too.
        ShadowToast.reset();
        userBearsOffLastPawn(25);
        assertTrue(ShadowToast.showedToast("Katmerli Mars"));
        assertFalse(ShadowToast.showedToast("Mars"));
        // A second Katmerli Mars adds 3, so 3 + 3 = 6.
        assertEquals(6, Game.userpoint);
        ShadowToast.reset();
        // With the pawn on cell 1 the result is Mars, worth 2: 6 + 2 = 8 passes 7, so the match
        // ends.
        userBearsOffLastPawn(1);
        assertTrue(ShadowToast.showedToast("Mars"));
        assertFalse(ShadowToast.showedToast("Katmerli Mars"));
        assertEquals(8, Game.userpoint);
        assertTrue(ShadowToast.showedToast("User Game Win"));
        assertTrue(engine.GameOver());
        Play.close(game);
    }

    /** Touches the cube with dice to play: no double is taken, nor asked of the other person. */
    void cubeRefuses(Engine played) {
        Play.dice(played, 3, 5);
        touchCube();
        assertFalse(played.vido);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newMatchTakesNoDoubleBeforeATurnAndPlaysItsGameOnePointShortWithoutTheCube() {
        // In both modes, after a 1-point match has been won.
        for (int opponent = 0; opponent < 2; opponent++) {
            // One game won by Mars clears a 1-point match at once.
            game = Play.match(opponent, 1);
            Play.userBearsOffLastPawn(game, 1);
            assertTrue(Game.gameover());
            Play.close(game);

            // In a 3-point match the cube is refused before any turn. After the Mars win leaves
            // the user at 2, one short of 3, the next game refuses the cube even with the onemove
            // flags set.
            game = Play.match(opponent, 3);
            Engine played = MyPanel.game;
            cubeRefuses(played);
            Play.userBearsOffLastPawn(game, 1);
            assertEquals(2, Game.userpoint);
            UserComputerGameEngineZalnovio.useronemove = true;
            UserUserGameEngineZalnovio.useronemove = UserUserGameEngineZalnovio.computeronemove = true;
            cubeRefuses(played);
            Play.close(game);
        }
    }

    @Test
    public void soundsPlayOnRollMoveAndMatchEndOnlyWithTheBoxTicked() {
        // The loop runs once ticked and once unticked. The roll, move and matchover sounds must
        // each have played exactly when the box was ticked.
        for (boolean ticked : new boolean[]{true, false}) {
            GameOfZalnovio setup = Play.setup();
            setup.findViewById(R.id.point1).performClick();
            ((CheckBox) setup.findViewById(R.id.sound)).setChecked(ticked);
            board(Play.tap(setup, setup.white));
            Play.tapBoard(game, 600, 300);
            Play.settle();
            userBearsOffLastPawn(20);
            assertTrue(ShadowToast.showedToast("User Game Win"));
            // soundPool is static on Engine, so its shadow records what played during this pass's
            // match.
            ShadowSoundPool sounds = shadowOf(Engine.soundPool);
            for (int sound : new int[]{R.raw.roll, R.raw.move, R.raw.matchover})
                assertEquals(ticked, sounds.wasResourcePlayed(sound));
            Play.close(game);
        }
    }
}
