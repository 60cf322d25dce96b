/*
 * Drives the match setup screen under Robolectric and checks what a colour tap hands to the game.
 * The first test checks three things: exactly one match length is preselected, a click moves that
 * choice, and the name fields show only for the two-person opponent. The second test taps each
 * colour piece in turn. It then checks the static fields of Pawn, Game, MyPanel and Engine that
 * the tap set, and the board activity it opened. Those results live in statics, so each check
 * follows the tap that set them within the same setup.
 */
package com.zalnovio;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    @Test
    public void setupScreenOffersTheChoicesAndTheNameFieldsFollowTheOpponent() {
        GameOfZalnovio setup = Play.setup();
        int checked = 0;
        // The five radio buttons are for match lengths 1, 3, 5, 7 and 9. Each must be visible, and
        // exactly one may start checked.
        for (int id : new int[]{R.id.point1, R.id.point3, R.id.point5, R.id.point7, R.id.point9}) {
            RadioButton length = setup.findViewById(id);
            assertEquals(View.VISIBLE, length.getVisibility());
            if (length.isChecked()) checked++;
        }
        assertEquals(1, checked);
        // Clicking 9 leaves 5 unchecked, so the buttons act as one exclusive choice.
        setup.findViewById(R.id.point9).performClick();
        assertTrue(((RadioButton) setup.findViewById(R.id.point9)).isChecked());
        assertTrue(!((RadioButton) setup.findViewById(R.id.point5)).isChecked());

        Spinner opponent = setup.findViewById(R.id.userselect);
        assertEquals(2, opponent.getCount());
        assertEquals("User-Computer", opponent.getItemAtPosition(0));
        assertEquals("User-User", opponent.getItemAtPosition(1));
        assertNotNull((CheckBox) setup.findViewById(R.id.sound));
        // Both colour pieces must be laid out with a width, or a tap on them could not land.
        assertTrue(setup.white.getWidth() > 0 && setup.black.getWidth() > 0);

        View names = setup.findViewById(R.id.userlinearlayout);
        // Spinner position 1, User-User, shows the name fields. Position 0 hides them with GONE,
        // so they take no room.
        Play.opponent(setup, 1);
        assertEquals(View.VISIBLE, names.getVisibility());
        Play.opponent(setup, 0);
        assertEquals(View.GONE, names.getVisibility());
    }

    @Test
    public void colourTapSetsTheMatchAndOpensTheBoard() {
        GameOfZalnovio setup = Play.setup();
        setup.findViewById(R.id.point3).performClick();
        ((CheckBox) setup.findViewById(R.id.sound)).setChecked(false);
        // With the spinner left alone, tapping black sets the user's colour offset to half the
        // player bitmap width and the computer's to 0. The receive offsets follow the tray
        // bitmap's height the same way.
        setup.black.performClick();
        assertEquals(Pawn.playerbitmap.getWidth() / 2, Pawn.usercolor);
        assertEquals(0, Pawn.computercolor);
        assertEquals(Pawn.receivebitmap.getHeight() / 2, Pawn.receiveusercolor);
        assertEquals(0, Pawn.receivecomputercolor);
        // The match length comes from the point3 button clicked above.
        assertEquals(3, Game.gamepoint);
        assertTrue(MyPanel.game instanceof UserComputerGameEngineZalnovio);
        assertTrue(!Engine.soundactive);
        // Robolectric records the started intent rather than running it, so the next activity is
        // read from the shadow.
        assertEquals(GameActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // A fresh setup screen is needed for the second case, since the first has already opened a
        // board.
        setup = Play.setup();
        setup.findViewById(R.id.point7).performClick();
        Play.opponent(setup, 1);
        ((EditText) setup.findViewById(R.id.user1)).setText("Ann");
        ((EditText) setup.findViewById(R.id.user2)).setText("Bob");
        // Play.tap returns the opened board, so the names typed above can be read from its score
        // labels, each with 0.
        GameActivity game = Play.tap(setup, setup.white);
        assertEquals(0, Pawn.usercolor);
        assertEquals(Pawn.playerbitmap.getWidth() / 2, Pawn.computercolor);
        assertEquals(0, Pawn.receiveusercolor);
        assertEquals(7, Game.gamepoint);
        assertTrue(MyPanel.game instanceof UserUserGameEngineZalnovio);
        assertTrue(Engine.soundactive);
        assertEquals("Ann : 0", ((TextView) game.findViewById(R.id.userscore)).getText().toString());
        assertEquals("Bob : 0", ((TextView) game.findViewById(R.id.computersscore)).getText().toString());
        Play.close(game);
    }
}
