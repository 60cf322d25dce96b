package com.zalnovio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {

    @Test
    public void surfaceLaysThePiecesOutAndTheyAreDrawnOnTheBoard() {
        GameActivity game = Play.match(0, 5);
        Engine engine = MyPanel.game;
        // Cell 0 is the top right column: five columns of 48.5 px right of the second half.
        Cell cell = Play.cells(engine)[0];
        assertEquals(724, cell.left);
        assertEquals(27, cell.top);
        Pawn pawn = cell.pawnarray.get(1);
        assertEquals(724, pawn.left);
        assertEquals(27 + Pawn.pawnheight, pawn.top);

        Bitmap bitmap = Bitmap.createBitmap(Play.W, Play.H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(MyPanel.board, new Rect(0, 0, MyPanel.board.getWidth(), MyPanel.board.getHeight()),
                new RectF(0, 0, Play.W, Play.H), null);
        engine.draw(canvas);
        int boardColour = bitmap.getPixel(5, 5);
        // The user took white: cell 0 holds two white pawns, cell 5 five black ones, cell 2 none.
        assertEquals(Color.WHITE, pixel(bitmap, pawn));
        assertEquals(Color.BLACK, pixel(bitmap, Play.cells(engine)[5].pawnarray.get(0)));
        Cell empty = Play.cells(engine)[2];
        assertEquals(boardColour, bitmap.getPixel((empty.left + empty.width) / 2, (empty.top + empty.height) / 2));
        assertTrue(boardColour != Color.WHITE && boardColour != Color.BLACK);
        Play.close(game);
    }

    @Test
    public void tapRollsAndTheHigherDieStarts() throws Exception {
        GameActivity game;
        UserComputerGameEngineZalnovio engine;
        do {
            // A new match until the computer wins the opening roll.
            game = Play.match(0, 5);
            UserComputerGameEngineZalnovio opened = (UserComputerGameEngineZalnovio) MyPanel.game;
            engine = opened;
            while (!Engine.start) {
                // The roll shows for two seconds before the first turn's dice replace it.
                int[] roll = new int[2];
                Thread look = new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    roll[0] = opened.leftMembrane.getValue();
                    roll[1] = opened.rightMembrane.getValue();
                });
                look.start();
                Play.tapBoard(game, 600, 300);
                look.join();
                String expected = roll[0] > roll[1] ? "Computer Start" : roll[0] < roll[1] ? "User Start" : "Equal, click again";
                assertEquals(expected, ShadowToast.getTextOfLatestToast());
                assertEquals(roll[0] != roll[1], Engine.start);
                assertEquals(roll[0] < roll[1], UserComputerGameEngineZalnovio.startplayer);
            }
            if (UserComputerGameEngineZalnovio.startplayer) Play.close(game);
        } while (UserComputerGameEngineZalnovio.startplayer);

        // The computer's turn has rolled and waits: a drag of the user's pawn from cell 0 onto an
        // open point one of its dice reaches moves nothing and spends none of them.
        Thread.sleep(300);
        Cell[] cells = Play.cells(engine);
        List<Integer> dice = new ArrayList<>(engine.listnumber);
        int die = dice.stream().filter(d -> Play.count(cells[d], Pawn.computer) < 2).findFirst().orElse(1);
        Play.drag(game, engine, 0, die);
        assertEquals(2, Play.count(cells[0], Pawn.user));
        assertEquals(dice, engine.listnumber);

        // Once the computer's turn ends, a drag of a marked pawn onto a marked point moves it.
        Play.settle();
        int from = 0;
        while (cells[from].pawnarray.isEmpty() || !Play.top(cells[from]).posible) from++;
        int left = cells[from].pawnarray.size();
        Pawn pawn = Play.top(cells[from]);
        Play.touch(game, MotionEvent.ACTION_DOWN, (pawn.left + pawn.width) / 2f, (pawn.top + pawn.height) / 2f);
        Cell to = Arrays.stream(cells).filter(c -> c.posible).findFirst().get();
        Play.touch(game, MotionEvent.ACTION_UP, (to.left + to.width) / 2f, (to.top + to.height) / 2f);
        assertEquals(left - 1, cells[from].pawnarray.size());
        assertEquals(pawn, Play.top(to));
        Play.close(game);
        assertTrue(!engine.listnumber.isEmpty());
        assertTrue(!engine.leftMembrane.computeruser);
    }

    private static int pixel(Bitmap bitmap, Pawn pawn) {
        return bitmap.getPixel((pawn.left + pawn.width) / 2, (pawn.top + pawn.height) / 2);
    }
}
