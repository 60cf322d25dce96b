package com.zalnovio;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person does: the setup screen, a colour tap, the board given its surface,
 * touches on the board. Positions are set through the engine's own cells.
 */
class Play {
    static final int W = 867, H = 654;
    /** A spot off the board, right of the trays' column. */
    static final float OFF_X = 860, OFF_Y = 600;

    /** The starting side, which outlives one match in the app, put back as a fresh start has it. */
    static void freshApp() {
        UserComputerGameEngineZalnovio.startplayer = false;
        UserUserGameEngineZalnovio.startplayer = false;
    }

    static GameOfZalnovio setup() {
        freshApp();
        return Robolectric.buildActivity(GameOfZalnovio.class).setup().get();
    }

    /** Picks the opponent on the setup screen: 0 is User-Computer, 1 is User-User. */
    static void opponent(GameOfZalnovio setup, int position) {
        ((Spinner) setup.findViewById(R.id.userselect)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a colour panel, opens the board the tap asks for and gives it its surface. */
    static GameActivity tap(GameOfZalnovio setup, SelectColorPanel colour) {
        colour.performClick();
        Intent intent = shadowOf(setup).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(game.gamearea).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceChanged(holder, 0, W, H);
        ShadowLooper.idleMainLooper();
        return game;
    }

    /** A match to points against opponent (0 the computer, 1 a second person), the user on white. */
    static GameActivity match(int opponent, int points) {
        GameOfZalnovio setup = setup();
        opponent(setup, opponent);
        setup.findViewById(points == 1 ? R.id.point1 : points == 3 ? R.id.point3
                : points == 7 ? R.id.point7 : R.id.point5).performClick();
        return tap(setup, setup.white);
    }

    /** Ends the board: stops the render thread and waits for the computer's turn to finish. */
    static void close(GameActivity game) {
        settle();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(game.gamearea).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceDestroyed(holder);
    }

    static void touch(GameActivity game, int action, float x, float y) {
        game.gamearea.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tapBoard(GameActivity game, float x, float y) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        touch(game, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(GameActivity game, Pawn pawn, float x, float y) {
        touch(game, MotionEvent.ACTION_DOWN, (pawn.left + pawn.width) / 2f, (pawn.top + pawn.height) / 2f);
        touch(game, MotionEvent.ACTION_MOVE, x, y);
        touch(game, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
    }

    static void drag(GameActivity game, Pawn pawn, Cell target) {
        drag(game, pawn, (target.left + target.width) / 2f, (target.top + target.height) / 2f);
    }

    /** Drags the top pawn of cell from onto cell to. */
    static void drag(GameActivity game, Engine engine, int from, int to) {
        drag(game, top(cells(engine)[from]), cells(engine)[to]);
    }

    static Pawn top(Cell cell) {
        return cell.pawnarray.get(cell.pawnarray.size() - 1);
    }

    static Cell[] cells(Engine engine) {
        try {
            Field field = engine.getClass().getDeclaredField("cellmoves");
            field.setAccessible(true);
            return (Cell[]) field.get(engine);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Empties the board, the bars and the trays. */
    static void clear(Engine engine) {
        for (Cell cell : cells(engine)) cell.pawnarray.clear();
    }

    /** Puts count pawns of player on the cell with that index. */
    static void place(Engine engine, int index, int player, int count) {
        Cell cell = cells(engine)[index];
        for (int i = 0; i < count; i++) cell.pawnarray.add(new Pawn(player));
    }

    static void changeMode(Engine engine) {
        if (engine instanceof UserComputerGameEngineZalnovio) ((UserComputerGameEngineZalnovio) engine).changeMode();
        else ((UserUserGameEngineZalnovio) engine).changeMode();
    }

    /**
     * The user bears off the last pawn. The other side has all fifteen pawns in play: fourteen on
     * cell 1 and one on the cell with index at (its bar is 25).
     */
    static void userBearsOffLastPawn(GameActivity game, int at) {
        Engine engine = MyPanel.game;
        clear(engine);
        place(engine, 23, Pawn.user, 1);
        place(engine, 26, Pawn.user, 14);
        place(engine, 1, Pawn.computer, 14);
        place(engine, at, Pawn.computer, 1);
        changeMode(engine);
        dice(engine, 1);
        drag(game, top(cells(engine)[23]), OFF_X, OFF_Y);
        settle();
    }

    /** After a position is placed: lays it out, sets the dice and lets the side move. */
    static void dice(Engine engine, Integer... dice) {
        engine.set();
        ArrayList<Integer> list = engine instanceof UserComputerGameEngineZalnovio
                ? ((UserComputerGameEngineZalnovio) engine).listnumber : ((UserUserGameEngineZalnovio) engine).listnumber;
        list.clear();
        list.addAll(Arrays.asList(dice));
        Engine.start = true;
        Engine.click = true;
        ShadowLooper.idleMainLooper();
    }

    static int count(Cell cell, int player) {
        return !cell.pawnarray.isEmpty() && cell.pawnarray.get(0).player == player ? cell.pawnarray.size() : 0;
    }

    /** Runs the main looper until the condition holds, for at most seconds. */
    static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits until no GameThread runs, so the computer's turn is over. The threads are read from
     * the group, which holds a thread from its start: one that starts the next as it ends leaves
     * no moment with neither (a thread not yet running has no stack to dump, so it may be absent
     * from getAllStackTraces).
     */
    static void settle() {
        waitFor(() -> {
            Thread[] threads = new Thread[256];
            int count = Thread.currentThread().getThreadGroup().enumerate(threads);
            return Arrays.stream(threads, 0, count).noneMatch(t -> t instanceof GameThread);
        }, 60);
    }
}
