/*
 * Runs the given engine's game method on its own thread.
 */
package com.zalnovio;

public class GameThread extends Thread {
    Engine game;
    GameThread(Engine game)
    {
        this.game=game;
    }
    public void run()
    {
        super.run();
        game.game();
    }
}
