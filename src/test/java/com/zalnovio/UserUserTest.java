/*
 * Plays two-person matches on one device, with Ann and Bob named on the setup screen and both
 * sides moved by drags. Tests set positions directly in the engine's cells, bars and receive
 * trays, then call changeMode and load the dice. The turn handover is checked through
 * engine.userplayer and the refilled dice list. A double goes through an AlertDialog answered for
 * the other side. The engine and scores are static, so each case opens a fresh setup and closes
 * the board when done.
 */
package com.zalnovio;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Two people on one device: Ann has the user's pawns, Bob the other side's. */
@RunWith(RobolectricTestRunner.class)
public class UserUserTest {
    /**
     * Ann takes the user side and Bob the computer side, sharing Pawn's side codes.
     */
    static final int ANN = Pawn.user, BOB = Pawn.computer;

    GameActivity game;
    UserUserGameEngineZalnovio engine;
    Cell[] cells;

    void open() {
        // Opponent position 1 picks the two-person mode and shows the name fields, whose text
        // fills the score labels.
        GameOfZalnovio setup = Play.setup();
        Play.opponent(setup, 1);
        ((EditText) setup.findViewById(R.id.user1)).setText("Ann");
        ((EditText) setup.findViewById(R.id.user2)).setText("Bob");
        game = Play.tap(setup, setup.white);
        engine = (UserUserGameEngineZalnovio) MyPanel.game;
        cells = Play.cells(engine);
    }

    /** Ann to move, after the position is placed. */
    void annToMove(Integer... dice) {
        // changeMode runs after the position is edited and before the dice are set.
        engine.changeMode();
        Play.dice(engine, dice);
    }

    @Test
    public void sidesTakeTurnsAndBobsBarEntrySpendsTheDieItUsed() {
        open();
        Play.clear(engine);
        // Ann has 2 on cell 0 and 13 on cell 11. Bob has a blot on 3, 13 on 6 and one on his bar,
        // fifteen each.
        Play.place(engine, 0, ANN, 2);
        Play.place(engine, 11, ANN, 13);
        Play.place(engine, 3, BOB, 1);
        Play.place(engine, 6, BOB, 13);
        engine.downbroken.pawnarray.add(new Pawn(BOB));
        annToMove(3);
        // Ann's 3 hits Bob's blot, putting a second pawn on his bar and spending her only die.
        Play.drag(game, engine, 0, 3);
        assertEquals(1, Play.count(cells[3], ANN));
        assertEquals(2, engine.downbroken.pawnarray.size());

        // Ann's dice are spent: Bob's turn, on his bar.
        assertFalse(engine.userplayer);
        assertFalse(engine.listnumber.isEmpty());
        // Bob's rolled dice are replaced by 4 and 3, so the entry cells are known.
        engine.listnumber.clear();
        engine.listnumber.addAll(Arrays.asList(4, 3));
        // Bob enters counting from 24: cell 20 takes the 4 (24 − 20) and leaves the 3, which
        // enters on 21.
        Play.drag(game, engine.downbroken.pawnarray.get(0), cells[20]);
        assertEquals(1, Play.count(cells[20], BOB));
        assertEquals(Arrays.asList(3), engine.listnumber);
        Play.drag(game, engine.downbroken.pawnarray.get(0), cells[21]);
        assertEquals(1, Play.count(cells[21], BOB));
        assertTrue(engine.downbroken.pawnarray.isEmpty());

        // Bob's dice are spent: Ann's turn again.
        assertTrue(engine.userplayer);
        assertFalse(engine.listnumber.isEmpty());
        Play.close(game);
    }

    void annDoubles() {
        open();
        UserUserGameEngineZalnovio.useronemove = true;
        annToMove(3, 5);
        // Ann touches the cube, and idling the main looper lets the question dialog show.
        Play.tapBoard(game, (Engine.vidoleft + Engine.vidowidth) / 2f, (Engine.vidotop + Engine.vidoheight) / 2f);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void doubleAskedOfTheOtherSideOkGoesOnNoGivesThePoint() {
        annDoubles();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Bob accepts: vido turns true and Ann plays on with her 3 and 5.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(engine.vido);
        assertFalse(engine.GameOver());
        Play.drag(game, engine, 0, 3);
        assertEquals(1, Play.count(cells[3], ANN));
        assertEquals(Arrays.asList(5), engine.listnumber);
        Play.close(game);

        annDoubles();
        // Bob refuses: Ann takes the point, her label shows it and vido is cleared for the next
        // game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, Game.userpoint);
        assertEquals(0, Game.computerpoint);
        assertEquals("Ann : 1", ((TextView) game.findViewById(R.id.userscore)).getText().toString());
        assertFalse(MyPanel.game.vido);
        Play.close(game);
    }

    /** Ann, fourteen pawns on cell from, moves her fifteenth a point; then it is Bob's turn. */
    void bobToBearOffHisLastPawn(int from) {
        // cells is read again because an earlier game end may have rebuilt the board.
        cells = Play.cells(engine);
        Play.clear(engine);
        // Ann's fifteen sit on from and from + 1. Bob has one pawn on cell 0 and fourteen borne
        // off.
        Play.place(engine, from, ANN, 14);
        Play.place(engine, from + 1, ANN, 1);
        Play.place(engine, 0, BOB, 1);
        for (int i = 0; i < 14; i++) engine.leftreceive.add(new Pawn(BOB));
        annToMove(1);
        // Ann's single 1 moves her loose pawn to from + 2, spending her dice so Bob's turn begins.
        Play.drag(game, engine, from + 1, from + 2);
        assertFalse(engine.userplayer);
    }

    @Test
    public void bobBearsOffTheLastPawnAndWinsByDoubleMars() {
        open();
        bobToBearOffHisLastPawn(1);
        // Cell 11, grid[0][0], stands where the trays are built.
        List<Integer> dice = new ArrayList<>(engine.listnumber);
        Play.drag(game, engine, 0, 11);
        // The drop on 11 changes nothing and Bob keeps the dice he was given.
        assertEquals(1, Play.count(cells[0], BOB));
        assertTrue(cells[11].pawnarray.isEmpty());
        assertEquals(dice, engine.listnumber);

        // Bob bears off from 0 while all Ann's pawns are on cells 1 and 3 with none borne off.
        // That gives Katmerli Mars and 3 points.
        Play.drag(game, cells[0].pawnarray.get(0), Play.OFF_X, Play.OFF_Y);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("Bob Win"));
        assertTrue(ShadowToast.showedToast("Katmerli Mars"));
        assertFalse(ShadowToast.showedToast("Mars"));
        assertEquals(3, Game.computerpoint);

        // None of Ann's pawns in Bob's home, but one on her bar: double mars too.
        Play.settle();
        // Ann now stands on 10 and 12. One of her pawns is then put on her bar, and the result is
        // 3 more: 3 + 3 = 6.
        bobToBearOffHisLastPawn(10);
        engine.upbroken.pawnarray.add(cells[10].pawnarray.remove(0));
        ShadowToast.reset();
        Play.drag(game, cells[0].pawnarray.get(0), Play.OFF_X, Play.OFF_Y);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("Katmerli Mars"));
        assertEquals(6, Game.computerpoint);
        Play.close(game);
    }
}
