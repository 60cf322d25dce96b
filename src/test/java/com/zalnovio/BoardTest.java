package com.zalnovio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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
        GameActivity game = Play.match(0, 5);
        UserComputerGameEngineZalnovio engine = (UserComputerGameEngineZalnovio) MyPanel.game;
        while (!Engine.start) {
            // The roll shows for two seconds before the first turn's dice replace it.
            int[] roll = new int[2];
            Thread look = new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                roll[0] = engine.leftMembrane.getValue();
                roll[1] = engine.rightMembrane.getValue();
            });
            look.start();
            Play.tapBoard(game, 600, 300);
            look.join();
            String expected = roll[0] > roll[1] ? "Computer Start" : roll[0] < roll[1] ? "User Start" : "Equal, click again";
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
            assertEquals(roll[0] != roll[1], Engine.start);
            assertEquals(roll[0] < roll[1], UserComputerGameEngineZalnovio.startplayer);
        }
        Play.close(game);
        assertTrue(!engine.listnumber.isEmpty());
        assertTrue(!engine.leftMembrane.computeruser);
    }

    private static int pixel(Bitmap bitmap, Pawn pawn) {
        return bitmap.getPixel((pawn.left + pawn.width) / 2, (pawn.top + pawn.height) / 2);
    }
}
