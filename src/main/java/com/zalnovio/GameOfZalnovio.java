/*
 * Shows the start screen where the player picks a match length, the mode (two users, or user
 * against computer), player names, sound on or off, and a colour by tapping one of two colour
 * panels. onCreate decodes the pawn, receive and die bitmaps into static fields that the drawing
 * code shares. Tapping a panel sets the colour offsets, resets the score through Game.newgame,
 * builds the matching engine into MyPanel.game and sets Engine's flags. It then starts
 * GameActivity, which relies on all of these being in place. The two panel handlers differ only in
 * which side gets the zero offsets.
 */
package com.zalnovio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

public class GameOfZalnovio extends Activity {
    RadioButton game1;
    RadioButton  game3;
    RadioButton game5;
    RadioButton game7;
    RadioButton game9;
    SelectColorPanel white;
    SelectColorPanel black;
    EditText user1;
    EditText user2;
    CheckBox sound;
    Spinner userselect;
    LinearLayout userlinearlayout;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // These are decoded into static fields that the pawn and die drawing read; nothing in this
        // class reloads them later.
        Pawn.playerbitmap= BitmapFactory.decodeResource(this.getResources(), R.drawable.backgammonpawn);
        Pawn.vidobitmap= BitmapFactory.decodeResource(this.getResources(),R.drawable.vidokupe1);
        Pawn.vidobitmap1=BitmapFactory.decodeResource(this.getResources(),R.drawable.vidokupe2);
        Pawn.receivebitmap=BitmapFactory.decodeResource(this.getResources(),R.drawable.receive);
        Membrane.membranebitmap=BitmapFactory.decodeResource(this.getResources(),R.drawable.membrane);
        // The die bitmap is replaced by the result of Cell.createTransparentBitmapFromBitmap, with
        // black as the chosen colour.
        Membrane.membranebitmap=Cell.createTransparentBitmapFromBitmap(Membrane.membranebitmap, Color.BLACK);
        userselect=findViewById(R.id.userselect);
        sound=findViewById(R.id.sound);
        game1=findViewById(R.id.point1);
        game3=findViewById(R.id.point3);
        game5=findViewById(R.id.point5);
        game7=findViewById(R.id.point7);
        game9=findViewById(R.id.point9);
        white=findViewById(R.id.selectcolorpanel1);
        white.setColor(Color.WHITE);
        black=findViewById(R.id.selectcolorpanel2);
        black.setColor(Color.BLACK);
        user1=findViewById(R.id.user1);
        user2=findViewById(R.id.user2);
        userlinearlayout=findViewById(R.id.userlinearlayout);
        userselect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The spinner's item text is compared after trimming. The names row is shown only
                // for User-User, and any other text leaves its visibility unchanged.
                String temp= userselect.getSelectedItem().toString().trim();
                if(temp.equals("User-User"))
                    userlinearlayout.setVisibility(View.VISIBLE);
                else if(temp.equals("User-Computer"))
                    userlinearlayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // White: the user's offset is 0 and the computer's is half the pawn bitmap's
                // width; for the receive bitmap the halves are split by height instead.
                Pawn.usercolor=0;
                Pawn.computercolor=Pawn.playerbitmap.getWidth()/2;
                Pawn.receiveusercolor=0;
                Pawn.receivecomputercolor=Pawn.receivebitmap.getHeight()/2;
                // The first checked button in the order 1, 7, 9, 3, 5 sets the match target. With
                // none checked, newgame is not called, so the earlier totals and target stay.
                if(game1.isChecked())
                    Game.newgame(1);
                else if(game7.isChecked())
                    Game.newgame(7);
                else if(game9.isChecked())
                    Game.newgame(9);
                else if(game3.isChecked())
                    Game.newgame(3);
                else if(game5.isChecked())
                    Game.newgame(5);
                // The board image is decoded again on every start.
                MyPanel.board= BitmapFactory.decodeResource(getResources(), R.drawable.zalnovio);
                String temp= userselect.getSelectedItem().toString().trim();
                if(temp.equals("User-User"))
                {
                    // Engine.selectuser and MyPanel.game are both set here, before startActivity,
                    // because GameActivity reads both in its onCreate. Spinner text matching
                    // neither mode leaves the previous engine in place.
                    Engine.selectuser= Engine.userselect.useruser;
                    MyPanel.game=new UserUserGameEngineZalnovio(user1.getText().toString(),user2.getText().toString());
                }
                else if(temp.equals("User-Computer"))
                {
                    Engine.selectuser= Engine.userselect.usercomputer;
                    MyPanel.game=new UserComputerGameEngineZalnovio();
                }
                // These flags are written before the activity starts, so its sound setup sees the
                // chosen setting.
                Engine.soundactive=sound.isChecked();
                Engine.start=false;
                Engine.click=true;
                Intent intent=new Intent(getApplicationContext(),GameActivity.class);
                startActivity(intent);
            }
        });
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Black swaps the offsets: the user takes half the pawn bitmap's width and half
                // the receive bitmap's height, and the computer takes 0.
                Pawn.usercolor=Pawn.playerbitmap.getWidth()/2;
                Pawn.computercolor=0;
                Pawn.receiveusercolor=Pawn.receivebitmap.getHeight()/2;
                Pawn.receivecomputercolor=0;
                if(game1.isChecked())
                    Game.newgame(1);
                else if(game7.isChecked())
                    Game.newgame(7);
                else if(game9.isChecked())
                    Game.newgame(9);
                else if(game3.isChecked())
                    Game.newgame(3);
                else if(game5.isChecked())
                    Game.newgame(5);
                MyPanel.board= BitmapFactory.decodeResource(getResources(), R.drawable.zalnovio);
                String temp= userselect.getSelectedItem().toString().trim();
                if(temp.equals("User-User"))
                {
                    Engine.selectuser= Engine.userselect.useruser;
                    MyPanel.game=new UserUserGameEngineZalnovio(user1.getText().toString(),user2.getText().toString());
                }
                else if(temp.equals("User-Computer"))
                {
                    Engine.selectuser= Engine.userselect.usercomputer;
                    MyPanel.game=new UserComputerGameEngineZalnovio();
                }
                Engine.soundactive=sound.isChecked();
                Engine.start=false;
                Engine.click=true;
                Intent intent=new Intent(getApplicationContext(),GameActivity.class);
                startActivity(intent);
            }
        });
    }
}
