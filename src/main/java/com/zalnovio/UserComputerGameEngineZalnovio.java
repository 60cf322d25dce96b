/*
 * Runs a user-versus-computer backgammon-like match, game by game, on a 2 x 12 board: touch input,
 * dice, hitting, re-entry, bearing off and vido offers, which the other side accepts or refuses at
 * the cost of a point and the game. The same cell objects sit in grid, for drawing and touch
 * lookup, and in cellmoves, in path order, which isPosibleMove, the pip counts and ZalnovioAI use.
 * A user turn is down() (pick a pawn and compute its targets into the shared moves field), move()
 * (drag) and up() (check the drop against moves, hit, spend the die, update modes). When no die or
 * move is left, up() blocks input through click and starts a GameThread. game() plays the
 * computer's turn, rolls for the user, and at a game's end awards points and calls newgame().
 * usermode and computermode, kept by changeMode, decide whether a side moves normally, must first
 * re-enter a hit pawn, or is bearing off.
 */
package com.zalnovio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fields such as click, start, selectcell, selectpawn, vido, okvido, the vido area bounds and
 * gameactivity are inherited from Engine. set(), draw(), game(), down(), up(), move() and
 * setVido() are this class's overrides of Engine's hooks.
 */
public class UserComputerGameEngineZalnovio extends Engine {

    /**
     * Indexed [row][column]. Row 0 cells get up = true and row 1 cells up = false. Columns 0-5 are
     * built with third argument 1 and columns 6-11 with 2, the same split getCell makes between
     * its left and right touch areas.
     */
    private Cell[][] grid; // for board draw
    /**
     * The path the rules use. 0-11 are grid[0][11] down to grid[0][0], 12-23 are grid[1][0] to
     * grid[1][11], 24 is upbroken, 25 downbroken, 26 rightreceive and 27 leftreceive. Each cell's
     * index equals its slot here.
     */
    private Cell[] cellmoves; // for program logic
    /**
     * The two dice: IntRandom rolls a die and getValue reads it. In the opening roll in up(),
     * leftMembrane is the computer's die and rightMembrane the user's.
     */
    public Membrane leftMembrane;// left membrane
    public Membrane rightMembrane;// right membrane
    /**
     * cellmoves[26] is rightreceive, which holds borne-off user pawns, and cellmoves[27] is
     * leftreceive, which holds computer pawns. Their sizes are the scores that getScore and
     * GameOver read.
     */
    public Receive leftreceive;// receive For program logic
    public Receive rightreceive;// receive For program logic
    /**
     * upbroken (cellmoves[24]) holds hit user pawns and downbroken (cellmoves[25]) holds hit
     * computer pawns. brokenPawn moves pawns into them.
     */
    public Broken upbroken;
    public Broken downbroken;
    /**
     * changeMode, brokenPawn and up() change these. isPosibleMove branches on usermode only,
     * whichever player it is asked about.
     */
    public Mode usermode;
    public Mode computermode;
    /**
     * Static. It is set when the user finishes a turn and cleared by newgame and the constructor.
     */
    public static boolean useronemove;
    /**
     * Dice values still to be played. randomnumber refills the list and erasenumber spends from
     * it. During game() the same list is handed to ZalnovioAI for the computer's roll, then rolled
     * again for the user.
     */
    public ArrayList<Integer> listnumber;
    /**
     * 24 lists shared with the board cells, handed out in the order grid[1][0..11],
     * grid[0][6..11], grid[0][0..5]. That is not the cellmoves order: pawnarray.get(0) belongs to
     * grid[1][0], which is cellmoves[12].
     */
    public ArrayList<ArrayList<Pawn>> pawnarray;
    /**
     * Targets found by the last isPosibleMove call. down() fills it for the picked pawn and up()
     * reads it through isValidMove, so no other isPosibleMove call may run between them.
     */
    private ArrayList<Cell> moves;
    /**
     * User home: slot k holds the cell with receiveindex k + 1, from cellmoves[23] in slot 0 to
     * cellmoves[18] in slot 5.
     */
    private Cell[] humanreceivearea;
    /**
     * Computer home: slot i holds cellmoves[i], with receiveindex i + 1.
     */
    private Cell[] computerreceivearea;
    private final byte direction[] = {1, -1};
    /**
     * game() sets this when the computer makes a vido offer and clears it when the computer then
     * plays. In down() it holds isUserVido's result. While it is true, down() and up() skip normal
     * input.
     */
    public boolean isvido = false; //strategy is it vido
    /**
     * A new ZalnovioAI is made for each computer roll. selectnode is its pick, and the pick's undo
     * list holds the (x1, x2) cellmoves steps that game() replays.
     */
    ZalnovioAI ai;
    private Node selectnode;

    /**
     * Static, so it outlives one game. Crawfordrule moves it 0 -> 1 -> 2, and the constructor,
     * which each match from the setup screen calls, sets it back to 0.
     */
    public static int crawfordgame = 0;// 0 is before game 1 is game  2 is next

    /**
     * newgame() flips this so that games alternate starters, and the opening roll in up() sets it.
     */
    public static boolean startplayer; //is user start

    /**
     * normal means regular moves. broken means a hit pawn in the side's broken cell must enter
     * first. receive means all 15 of the side's pawns are home or borne off, so bearing off is
     * allowed.
     */
    public enum Mode {

        normal, broken, receive
    };

    /**
     * Builds the same starting position as newgame(), but calls no set() and starts no turn. It
     * also resets the static crawfordgame and useronemove, so each construction begins a match.
     */
    public UserComputerGameEngineZalnovio() {
        grid = new Cell[2][12];
        cellmoves = new Cell[28];
        listnumber = new ArrayList<Integer>();
        humanreceivearea = new Cell[6];
        computerreceivearea = new Cell[6];
        usermode = Mode.normal;
        computermode = Mode.normal;
        vido = false;
        useronemove = false;
        crawfordgame = 0;
        //first the down lenght
        for (int i = 0; i < 2; i++) {
            for (int x = 0; x < 6; x++) {
                // Both rows get columns 0-5 in this pass; the next pass builds columns 6-11 and
                // differs only in the third Cell argument.
                grid[i][x] = new Cell(x, i, 1);

            }
        }
        for (int i = 0; i < 2; i++) {
            for (int x = 6; x < 12; x++) {
                grid[i][x] = new Cell(x, i, 2);

            }
        }

        //prepare cellmoves array
        int index = 0;
        //revers up lenght
        for (int i = 11; i >= 0; i--) {
            // Row 0 is walked from column 11 to 0, so the path runs grid[0][11] to grid[0][0] and
            // then continues grid[1][0] to grid[1][11]. Each cell records its path position in
            // index.
            cellmoves[index] = grid[0][i];
            grid[0][i].index = index;
            index++;
        }
        //down lenght
        for (int i = 0; i < 12; i++) {
            cellmoves[index] = grid[1][i];
            grid[1][i].index = index;
            index++;
        }

        //human receive area equal to pawn 24 to 18 indexed 1 to 6 
        int x = 1;
        // i = 23 gives receiveindex 1 and slot 0; i = 18 gives receiveindex 6 and slot 5.
        // receiveindex is the number of steps a user pawn still needs to bear off, which is 24 -
        // index.
        for (int i = 23; i > 17; i--) {
            cellmoves[i].receiveindex = x;
            humanreceivearea[x - 1] = cellmoves[i];
            x++;
        }
        //computer receive area 0 to 5 indexed 1 to 6 
        for (int i = 0; i < 6; i++) {
            // Mirror for the computer, which runs toward index 0: cellmoves[0] counts 1 in
            // computervidopip.
            cellmoves[i].receiveindex = i + 1;
            computerreceivearea[i] = cellmoves[i];
        }
        //set pawnarray
        pawnarray = new ArrayList<ArrayList<Pawn>>();
        for (int y = 0; y < 24; y++) {
            pawnarray.add(new ArrayList<Pawn>());
        }
        // f hands out the 24 lists one by one; the pawnarray field notes the resulting mapping.
        int f = 0;
        for (int y = 0; y < 6; y++) {
            grid[1][y].pawnarray = pawnarray.get(f++);
            grid[1][y].up = false;
        }
        for (int y = 6; y < 12; y++) {
            grid[1][y].pawnarray = pawnarray.get(f++);
            grid[1][y].up = false;
        }
        for (int y = 6; y < 12; y++) {
            grid[0][y].pawnarray = pawnarray.get(f++);
            grid[0][y].up = true;
        }
        for (int y = 0; y < 6; y++) {
            grid[0][y].pawnarray = pawnarray.get(f++);
            grid[0][y].up = true;
        }

        //reset pawn
        for (int e = 0; e < 5; e++) {
            // Starting position by path index. Computer: 5 at 12, 2 at 23, 5 at 5, 3 at 7. User: 3
            // at 16, 5 at 18, 2 at 0, 5 at 11. Each side has 15 pawns, and both pip counts come to
            // 167.
            grid[1][0].add(new Pawn(Pawn.computer));
        }
        for (int e = 0; e < 3; e++) {
            grid[1][4].add(new Pawn(Pawn.user));
        }
        for (int e = 0; e < 5; e++) {
            grid[1][6].add(new Pawn(Pawn.user));
        }
        for (int e = 0; e < 2; e++) {
            grid[1][11].add(new Pawn(Pawn.computer));
        }

        for (int e = 0; e < 2; e++) {
            grid[0][11].add(new Pawn(Pawn.user));
        }
        for (int e = 0; e < 5; e++) {
            grid[0][6].add(new Pawn(Pawn.computer));
        }
        for (int e = 0; e < 3; e++) {
            grid[0][4].add(new Pawn(Pawn.computer));
        }
        for (int e = 0; e < 5; e++) {
            grid[0][0].add(new Pawn(Pawn.user));
        }
        //create membrane
        leftMembrane = new Membrane(true);
        rightMembrane = new Membrane(false);
        //create receive
        leftreceive = new Receive(true);
        rightreceive = new Receive(false);

        //creat breok
        upbroken = new Broken(true);
        downbroken = new Broken(false);

        // set broken to cellmoves 24 and 25
        cellmoves[24] = upbroken;
        cellmoves[25] = downbroken;
        //set receive array
        cellmoves[26] = rightreceive;
        cellmoves[27] = leftreceive;

        // Crawfordrule runs once per game. It returns true only for the game in which a side first
        // stands one point short of gamepoint. That game builds no vido pieces, and set() and
        // draw() skip them while crawfordgame is 1.
        if (!Crawfordrule()) {
            uservido = new VidoKupe(false);
            computervido = new VidoKupe(true);
        }
        // Drawing is allowed only once the board is complete; newgame() clears this flag while it
        // rebuilds the board.
        MyPanel.drawing = true;
    }

    /**
     * A 1 left by the previous game becomes 2 before the checks, so true is returned at most once
     * per match. Example: gamepoint 5, user at 4, state 0: the state becomes 1 and true is
     * returned, so this game has no vido. On the next call the state goes from 1 to 2 and false is
     * returned.
     */
    public boolean Crawfordrule() {
        if (crawfordgame == 1) {
            crawfordgame = 2;
        }
        if (crawfordgame == 0 && Game.userpoint == Game.gamepoint - 1) {
            crawfordgame = 1;
            return true;
        } else if (crawfordgame == 0 && Game.computerpoint == Game.gamepoint - 1) {
            crawfordgame = 1;
            return true;
        } else {
            return false;
        }

    }

    /**
     * Lets the user make a vido offer by touching the vido area. This works only after the user's
     * first finished turn (useronemove), outside the state-1 game, and while no offer has been
     * taken. vidowidth and vidoheight act as the right and bottom edges. On a hit, a user pawn
     * goes into computervido and vido is set.
     */
    public boolean isUserVido(float x, float y) {

        if (crawfordgame != 1 && useronemove && !vido) {
            if (vidoleft < x && vidotop < y && vidowidth > x && vidoheight > y) {
                Pawn temp = new Pawn(Pawn.user);
                computervido.add(temp);
                vido = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Example: a roll of 3 and 3 gives [3, 3, 3, 3]; a roll of 2 and 5 gives [2, 5].
     */
    public void addnumber() {
        //chance for 4 number
        if (leftMembrane.getValue() == rightMembrane.getValue()) {
            for (int i = 0; i < 4; i++) {
                listnumber.add(leftMembrane.getValue());
            }
        } else {
            listnumber.add(leftMembrane.getValue());
            listnumber.add(rightMembrane.getValue());
        }
    }

    /**
     * Ends the turn early when none of the user's board cells has a move, by dropping the leftover
     * dice. It reruns getPosibleMoves, which overwrites moves.
     */
    public boolean EmptyNumberList() {
        if (getPosibleMoves(Pawn.user).isEmpty()) {
            listnumber.clear();
        }
        return listnumber.isEmpty();
    }

    /**
     * Replaces the whole list, so any value left unused from the previous roll is lost.
     */
    public void randomnumber() {
        listnumber.clear();
        //random number click left moube for give random number MyPanel mousedown
        leftMembrane.IntRandom();
        rightMembrane.IntRandom();
        //add number to list
        addnumber();
    }

    //def list number can eraser one,more,listnumber addition
    public void erasenumber(Integer value) {
        // Spends dice for a move of length value. value is an Integer, so listnumber.remove(value)
        // removes that value, not the entry at that position.
        boolean eraser = false;
        //eraser number
        if (!listnumber.remove(value)) {

            //erser listnumber addition
            if (listnumber.size() > 0) {

                // When no single die matches, dice are added from the front until the running sum
                // equals value, and every die in the sum is dropped. Example: [2, 5] and value 7
                // reach 7 at i = 1, so index 1 and then index 0 are removed and the list is empty.
                Integer number = listnumber.get(0);

                for (int i = 1; i < listnumber.size(); i++) {
                    number = number + listnumber.get(i);
                    if (number == value) {
                        for (int e = i; e >= 0; e--) {
                            listnumber.remove(e);
                        }
                    }
                }

            }
            // Bearing off with a larger die: for the first die bigger than value, the smallest die
            // from value up to that die is removed. Example: [6, 2] and value 4. There is no 4,
            // and 6 + 2 is not 4. Then 6 > 4, so e runs 4, 5, 6 and the 6 is removed.
            if (listnumber.size() > 0 && usermode == Mode.receive) {
                for (int x = 0; x < listnumber.size(); x++) {
                    Integer number = listnumber.get(x);
                    if (number > value) {

                        for (int e = value; e <= number; e++) {
                            if (listnumber.remove((Integer) e)) {
                                eraser = true;
                                break;
                            }
                        }
                    }
                    if (eraser) {
                        break;
                    }
                }

            }

        }

    }

    /**
     * Returns whether the pawns on thisCell belong to player and have any target, and leaves those
     * targets in moves for ValidMove and isValidMove. The cell's first pawn decides ownership.
     */
    public boolean isPosibleMove(int player, Cell thisCell, ArrayList<Integer> numberlist) {
        if (thisCell == null) {
            return false;
        }
        if (thisCell.pawnarray.size() == 0) {
            return false;
        }

        Pawn pawn = thisCell.pawnarray.get(0);
        if (pawn == null) {
            return false;
        }
        if (pawn.player != player) {
            return false;
        }
        // ter is the opponent. A target holding exactly one of its pawns may be landed on, which
        // hits that pawn.
        int ter; // ters
        if (player == Pawn.computer) {
            ter = Pawn.user;
        } else {
            ter = Pawn.computer;
        }

        // moves is rebuilt only after the ownership checks pass. The early returns above leave the
        // previous list in place.
        moves = new ArrayList<Cell>();

        if (usermode == Mode.normal) {
            // Single dice first. Example: a pawn at 16 with [3, 5] tries 19 and 21. Any target
            // past 23 is skipped.
            for (int i = 0; i < numberlist.size(); i++) {
                Integer number = numberlist.get(i);

                if (thisCell.index + number <= 23) {
                    Cell target = cellmoves[thisCell.index + number];

                    // A target is allowed when it is empty, when it holds a lone opponent pawn,
                    // or, in the final else, when it holds the player's own stack.
                    if (target.pawnarray.size() == 0) {
                        moves.add(target);
                    } else if (target.pawnarray.get(0).player == ter) {
                        if (target.pawnarray.size() == 1) {
                            moves.add(target);
                        }
                    } else {
                        moves.add(target);
                    }
                }
            }

            // Then running sums of the dice in list order: [3, 5] adds 8, and [4, 4, 4, 4] adds 8,
            // 12 and 16. From 16, the sum 8 would reach 24 and is skipped. Targets can repeat,
            // because isValidMove only needs one match.
            if (numberlist.size() > 0) {
                Integer number = numberlist.get(0);

                for (int f = 1; f < numberlist.size(); f++) {
                    number = number + numberlist.get(f);
                    if (thisCell.index + number <= 23) {
                        Cell target = cellmoves[thisCell.index + number];
                        if (target.pawnarray.size() == 0) {
                            moves.add(target);
                        } else if (target.pawnarray.get(0).player == ter) {
                            if (target.pawnarray.size() == 1) {
                                moves.add(target);
                            }
                        } else {
                            moves.add(target);
                        }
                    }
                }

            }

        } else if (usermode == Mode.broken) {
            // Entry from the broken cell: a die n lands on cellmoves[n - 1], so a 1 enters at 0
            // and a 6 at 5, inside the computer's home. The same landing rules apply.
            for (int i = 0; i < numberlist.size(); i++) {
                int numb = numberlist.get(i);
                Cell target = cellmoves[numb - 1];

                if (target.pawnarray.size() == 0) {
                    moves.add(target);
                } else if (target.pawnarray.get(0).player == ter) {
                    if (target.pawnarray.size() == 1) {
                        moves.add(target);
                    }
                } else {
                    moves.add(target);
                }

            }
        } else // receive
        {
            // Bearing off: c is the home cell whose receiveindex equals the die. The outer test
            // rejects a die larger than the pawn's distance when c holds user pawns, so the higher
            // pawn must move first.
            for (int i = 0; i < numberlist.size(); i++) {
                Integer number = numberlist.get(i);
                Cell c = humanreceivearea[number - 1];

                if (thisCell.receiveindex >= number
                        || c.pawnarray.isEmpty()
                        || (!c.pawnarray.isEmpty() && c.pawnarray.get(0).player == Pawn.computer)) {

                    // Given the outer test, for a user pawn this holds only when the die equals
                    // the pawn's distance, because c is then thisCell itself. Example: a pawn at
                    // receiveindex 3 with die 3 gives c = humanreceivearea[2], the same cell, so
                    // rightreceive is added.
                    if (c.pawnarray.size() != 0
                            && (thisCell.receiveindex <= number
                            || thisCell.pawnarray.size() == 0
                            || thisCell.pawnarray.get(0).player != Pawn.user)
                            && (c.pawnarray.isEmpty() || c.pawnarray.get(0).player != Pawn.computer)) {
                        moves.add(rightreceive);
                    } else {
                        boolean bigervar = true;

                        // The die is at least the pawn's distance. Bearing off is allowed only if
                        // no user pawn sits at or above the die's cell (bigervar) and none sits
                        // above thisCell (bigervarint). Then every other target for this cell is
                        // dropped and only rightreceive remains. Example: user pawns only at
                        // receiveindex 2 and 1, die 5: the pawn at 2 may bear off.
                        if (thisCell.receiveindex <= number) {

                            for (int y = number - 1; y < 6; y++) {
                                Cell temcell = humanreceivearea[y];

                                if (temcell.pawnarray.size() != 0 && temcell.pawnarray.get(0).player == Pawn.user) {
                                    bigervar = false;

                                    break;

                                }
                            }
                            boolean bigervarint = true;
                            for (int y = thisCell.receiveindex - 1; y < 6; y++) {
                                Cell temcell = humanreceivearea[y];

                                if (temcell.pawnarray.size() != 0 && temcell.pawnarray.get(0).player == Pawn.user) {
                                    if (temcell.receiveindex != thisCell.receiveindex) {

                                        bigervarint = false;

                                        break;
                                    }

                                }
                            }
                            if (bigervar) {
                                for (int y = number - 1; y >= 0; y--) {
                                    Cell c1 = humanreceivearea[y];
                                    if (bigervarint) {
                                        if (c1.pawnarray.size() != 0 && c1.pawnarray.get(0).player == Pawn.user) {
                                            moves.clear();
                                            moves.add(rightreceive);
                                            break;
                                        }

                                    }
                                }

                            }

                        } else {
                            // A die smaller than the distance moves the pawn within home. For a
                            // cell in 18-23, receiveindex is 24 - index, so index + number stays
                            // at most 23. Example: index 19 (receiveindex 5) with die 2 targets
                            // 21.
                            if (thisCell.pawnarray.size() != 0 && thisCell.pawnarray.get(0).player == Pawn.user) {
                                c = cellmoves[thisCell.index + number];
                                if (c.pawnarray.isEmpty()
                                        || (!c.pawnarray.isEmpty() && c.pawnarray.get(0).player == thisCell.pawnarray.get(0).player)
                                        || (!c.pawnarray.isEmpty() && c.pawnarray.get(0).player == Pawn.computer && c.pawnarray.size() == 1)) {
                                    moves.add(c);

                                }
                            }

                        }
                    }
                }
            }

        }
        if (moves.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Checks a drop target against the moves list from the last isPosibleMove call. It returns
     * false when moves is null or empty, for example before any pawn has been picked.
     */
    public boolean isValidMove(Cell thisCell) {
        if (moves != null && !moves.isEmpty()) {
            for (int i = 0; i < moves.size(); i++) {
                if (moves.get(i).equal(thisCell)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks each target so it can be shown as reachable; a Receive target marks rightreceive.
     * moves must already be set by an isPosibleMove call.
     */
    public void ValidMove() {

        if (!moves.isEmpty()) {
            for (int i = 0; i < moves.size(); i++) {
                if (moves.get(i) instanceof Receive) {
                    rightreceive.posible = true;
                } else {
                    moves.get(i).posible = true;
                }
            }
        }
    }

    /**
     * Returns the board cells whose pawns player can move with listnumber. Only the 24 grid cells
     * are scanned, not the broken cells, and each check overwrites moves.
     */
    public ArrayList<Cell> getPosibleMoves(int player) {
        ArrayList<Cell> temp = new ArrayList<Cell>();
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 12; x++) {
                Cell cell = grid[y][x];
                if (isPosibleMove(player, cell, listnumber)) {
                    temp.add(cell);
                }
            }
        }
        return temp;
    }

    /**
     * Clears the target marks that ValidMove set on board cells and on rightreceive.
     */
    public void asingmentcellnormal() {
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 12; x++) {
                grid[y][x].posible = false;
            }
        }
        rightreceive.posible = false;
    }

    /**
     * Clears the movable marks on pawns in board cells and in upbroken; pawns in downbroken are
     * not touched.
     */
    public void asingmentpawnlnormal() {
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 12; x++) {
                for (int i = 0; i < grid[y][x].pawnarray.size(); i++) {
                    grid[y][x].pawnarray.get(i).posible = false;
                }
            }
        }
        for (int i = 0; i < upbroken.pawnarray.size(); i++) {
            upbroken.pawnarray.get(i).posible = false;
        }

    }

    // firast take user number move all pawn and set valitmove all cell and rether true
    // if havet move rether false
    public boolean asingmentpawnposible() {
        // In broken mode only upbroken's pawns can be marked, since a hit pawn must enter first.
        // game() loops on this result: false means the user cannot move, so the computer plays
        // again.
        boolean haspossible = false;
        if (usermode == Mode.normal || usermode == Mode.receive) {
            ArrayList<Cell> temp = getPosibleMoves(Pawn.user);
            for (int i = 0; i < temp.size(); i++) {
                for (int y = 0; y < temp.get(i).pawnarray.size(); y++) {
                    temp.get(i).pawnarray.get(y).posible = true;
                    haspossible = true;
                }

            }
        } else {

            if (isPosibleMove(Pawn.user, upbroken, listnumber)) {
                for (int i = 0; i < upbroken.pawnarray.size(); i++) {
                    upbroken.pawnarray.get(i).posible = true;
                }
                haspossible = true;
            }

        }
        if (haspossible) {
            return true;
        }
        return false;
    }

    /**
     * Finds the first pawn, in list order, under the point within the cell under the point.
     * left/top and width/height are the pawn's edges, since move() keeps width = left + cwidth.
     */
    public Pawn getPawn(int x, int y) {
        Cell cell = getCell(x, y);
        if (cell != null) {
            for (int i = 0; i < cell.pawnarray.size(); i++) {
                Pawn p = cell.pawnarray.get(i);
                if (p.left <= x && p.width >= x && p.top <= y && p.height >= y) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * The same hit test within a given cell. down() uses it for upbroken, which getCell never
     * returns.
     */
    public Pawn getPawn(int x, int y, Cell cell) {
        if (cell != null) {
            for (int i = 0; i < cell.pawnarray.size(); i++) {
                Pawn p = cell.pawnarray.get(i);
                if (p.left <= x && p.width >= x && p.top <= y && p.height >= y) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Maps a touch to a board cell. The left area covers columns 0-5 from gamearealeft1 to
     * gamearearight. The right area starts at gamearealeft2, has the same width and adds 6.
     * Example: x = gamearealeft2 + 2.5 * scalex gives column 8. Outside both areas column stays
     * -1, and isGrid makes the result null.
     */
    public Cell getCell(int x, int y) {
        int column = -1;
        if (x >= Cell.gamearealeft1 && x <= Cell.gamearearight) {
            column = (int) ((x - Cell.gamearealeft1) / Cell.scalex);
        } else if (x >= Cell.gamearealeft2 && x <= Cell.gamearealeft2 + (Cell.gamearearight - Cell.gamearealeft1)) {
            column = (int) ((x - Cell.gamearealeft2) / Cell.scalex) + 6;
        }
        int row = (int) ((y - Cell.gameareatop1) / Cell.scaley);
        if (isGrid(column, row)) {
            return grid[row][column];
        }
        return null;
    }

    /**
     * Starts the next game of a match. It rebuilds the board, dice, receive and broken cells, lays
     * them out with set(), and opens the first turn. okvido, isvido, vido and useronemove are
     * reset; the static crawfordgame is only advanced through Crawfordrule.
     */
    public void newgame() {
        // Drawing stops while the board objects are replaced and is turned on again below.
        MyPanel.drawing = false;
        grid = new Cell[2][12];
        cellmoves = new Cell[28];
        listnumber = new ArrayList<Integer>();
        humanreceivearea = new Cell[6];
        computerreceivearea = new Cell[6];
        usermode = Mode.normal;
        computermode = Mode.normal;
        isvido = false;
        vido = false;
        okvido = true;
        useronemove = false;

        //first the down lenght
        for (int i = 0; i < 2; i++) {
            for (int x = 0; x < 6; x++) {
                grid[i][x] = new Cell(x, i, 1);
            }
        }

        for (int i = 0; i < 2; i++) {
            for (int x = 6; x < 12; x++) {
                grid[i][x] = new Cell(x, i, 2);

            }
        }

        //prepare cellmoves array
        int index = 0;
        //revers up lenght
        for (int i = 11; i >= 0; i--) {
            cellmoves[index] = grid[0][i];
            grid[0][i].index = index;
            index++;
        }
        //down lenght
        for (int i = 0; i < 12; i++) {
            cellmoves[index] = grid[1][i];
            grid[1][i].index = index;
            index++;
        }

        //human receive area equal to pawn 24 to 18 indexed 1 to 6 
        int x = 1;
        for (int i = 23; i > 17; i--) {
            cellmoves[i].receiveindex = x;
            humanreceivearea[x - 1] = cellmoves[i];
            x++;
        }
        //computer receive area 0 to 5 indexed 1 to 6 
        for (int i = 0; i < 6; i++) {
            cellmoves[i].receiveindex = i + 1;
            computerreceivearea[i] = cellmoves[i];
        }

        //set pawnarray
        pawnarray = new ArrayList<ArrayList<Pawn>>();
        for (int y = 0; y < 24; y++) {
            pawnarray.add(new ArrayList<Pawn>());
        }
        int f = 0;
        for (int y = 0; y < 6; y++) {
            grid[1][y].pawnarray = pawnarray.get(f++);
            grid[1][y].up = false;
        }
        for (int y = 6; y < 12; y++) {
            grid[1][y].pawnarray = pawnarray.get(f++);
            grid[1][y].up = false;
        }
        for (int y = 6; y < 12; y++) {
            grid[0][y].pawnarray = pawnarray.get(f++);
            grid[0][y].up = true;
        }
        for (int y = 0; y < 6; y++) {
            grid[0][y].pawnarray = pawnarray.get(f++);
            grid[0][y].up = true;
        }

        //reset pawn
        for (int e = 0; e < 5; e++) {
            grid[1][0].add(new Pawn(Pawn.computer));
        }
        for (int e = 0; e < 3; e++) {
            grid[1][4].add(new Pawn(Pawn.user));
        }
        for (int e = 0; e < 5; e++) {
            grid[1][6].add(new Pawn(Pawn.user));
        }
        for (int e = 0; e < 2; e++) {
            grid[1][11].add(new Pawn(Pawn.computer));
        }

        for (int e = 0; e < 2; e++) {
            grid[0][11].add(new Pawn(Pawn.user));
        }
        for (int e = 0; e < 5; e++) {
            grid[0][6].add(new Pawn(Pawn.computer));
        }
        for (int e = 0; e < 3; e++) {
            grid[0][4].add(new Pawn(Pawn.computer));
        }
        for (int e = 0; e < 5; e++) {
            grid[0][0].add(new Pawn(Pawn.user));
        }
        // Unlike the constructor, every piece is laid out here, so the new board can be drawn at
        // once.
        for (int i = 0; i < 2; i++) {
            for (int y = 0; y < 6; y++) {
                grid[i][y].set();
            }
        }

        for (int i = 0; i < 2; i++) {
            for (int y = 6; y < 12; y++) {
                grid[i][y].set();
            }
        }

        //create membrane
        leftMembrane = new Membrane(true);
        leftMembrane.set();
        rightMembrane = new Membrane(false);
        rightMembrane.set();
        //create receive

        leftreceive = new Receive(true);
        leftreceive.set();
        rightreceive = new Receive(false);
        rightreceive.set();

        //creat breok
        upbroken = new Broken(true);
        upbroken.set();
        downbroken = new Broken(false);
        downbroken.set();

        // set broken to cellmoves 24 and 25
        cellmoves[24] = upbroken;
        cellmoves[25] = downbroken;
        //set receive array
        cellmoves[26] = rightreceive;
        cellmoves[27] = leftreceive;
        // As in the constructor, vido pieces are not rebuilt in the game where Crawfordrule first
        // returns true. In the game after it, the state moves from 1 to 2 and they come back.
        if (!Crawfordrule()) {
            uservido = new VidoKupe(false);
            uservido.set();
            computervido = new VidoKupe(true);
            computervido.set();
        }

        // Alternates the starter. When the user starts: roll, mark movable pawns and allow input.
        // When the computer starts: block input and run its turn on a GameThread.
        startplayer = !startplayer;
        MyPanel.drawing = true;
        if (startplayer) {
            randomnumber();
            leftMembrane.computeruser = false;
            leftMembrane.set();
            rightMembrane.computeruser = false;
            rightMembrane.set();
            asingmentpawnposible();
            // The score views are changed on the UI thread. The red background marks the side
            // whose turn it is, here the user.
            gameactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameactivity.computerscore.setBackgroundColor(Color.BLACK);
                    gameactivity.userscore.setBackgroundColor(Color.RED);
                    gameactivity.computerscore.invalidate();
                    gameactivity.userscore.invalidate();
                }
            });
            click = true;
        } else {
            leftMembrane.computeruser = true;
            leftMembrane.set();
            rightMembrane.computeruser = true;
            rightMembrane.set();
            randomnumber();

            gameactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameactivity.computerscore.setBackgroundColor(Color.RED);
                    gameactivity.userscore.setBackgroundColor(Color.BLACK);
                    gameactivity.computerscore.invalidate();
                    gameactivity.userscore.invalidate();
                }
            });

            click = false;
            // click stays false until game() hands the turn back.
            GameThread g = new GameThread(this);
            g.start();

        }

    }

    /**
     * Lays out every drawable piece. The vido pieces are skipped in the state-1 game, where
     * Crawfordrule did not build them. The accept image is padded to three quarters of the width
     * minus 25 and half the height minus 25; width 800 and height 480 give 575 and 215.
     */
    @Override
    public void set() {
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 12; x++) {
                grid[y][x].set();
            }
        }
        leftMembrane.set();
        rightMembrane.set();
        leftreceive.set();
        rightreceive.set();
        upbroken.set();
        downbroken.set();
        if (crawfordgame != 1) {
            uservido.set();
            computervido.set();
        }
        gameactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameactivity.okvidoImageView.setPadding((width / 2) + (width / 4) - 25, (height / 2) - (25), 50, 50);
            }
        });
    }

    //move pawn for cell for broken
    public void brokenPawn(Cell c, int player) {
        // Moves c's first pawn to player's broken cell when that pawn is player's, and puts that
        // player in broken mode. Callers pass the mover's opponent and call this before adding the
        // mover, so the first pawn is still the opponent's. Only one pawn is taken; isPosibleMove
        // allows landing on an opponent only when it is alone.
        if (!c.pawnarray.isEmpty()) {
            Pawn p = c.pawnarray.get(0);
            if (p.player == player) {
                c.pawnarray.remove(0);
                if (player == Pawn.user) {
                    upbroken.pawnarray.add(p);
                    usermode = Mode.broken;
                    upbroken.set();
                } else {
                    downbroken.pawnarray.add(p);
                    computermode = Mode.broken;
                    downbroken.set();
                }

            }
        }

    }

    /**
     * Recomputes both modes after a move. Receive needs all 15 of a side's pawns in its six home
     * cells or borne off. The broken check runs last and wins: a pawn in the broken cell forces
     * broken. With the broken cell empty, the mode goes back to normal unless it is receive.
     * Example: a side in receive that is hit goes to broken; after re-entry it is normal until all
     * 15 pawns are home again.
     */
    public void changeMode() {
        //any user cell 6 receiver cell 
        int usersize = 0;
        for (int i = 0; i < 6; i++) {
            Cell c = humanreceivearea[i];
            if (!c.pawnarray.isEmpty() && c.pawnarray.get(0).player == Pawn.user) {
                usersize += c.pawnarray.size();
            }
        }

        if (usersize + rightreceive.pawnarray.size() == 15) {
            if (usermode != Mode.receive) {
                usermode = Mode.receive;
            }

        }

        //any computer cell 6 receiver cell 
        int computersize = 0;
        for (int i = 0; i < 6; i++) {
            Cell c = computerreceivearea[i];
            if (!c.pawnarray.isEmpty() && c.pawnarray.get(0).player == Pawn.computer) {
                computersize += c.pawnarray.size();
            }
        }

        if (computersize + leftreceive.pawnarray.size() == 15) {
            if (computermode != Mode.receive) {
                computermode = Mode.receive;
            }

        }

        if (upbroken.pawnarray.isEmpty()) {
            if (usermode != Mode.receive) {
                usermode = Mode.normal;
            }
        } else {
            usermode = Mode.broken;
        }
        if (downbroken.pawnarray.isEmpty()) {
            if (computermode != Mode.receive) {
                computermode = Mode.normal;
            }
        } else {
            computermode = Mode.broken;
        }

    }

    /**
     * The user's score is the pawn count in rightreceive and the computer's is the count in
     * leftreceive.
     */
    public Score getScore() {
        int uscore = rightreceive.pawnarray.size();
        int cscore = leftreceive.pawnarray.size();
        return new Score(uscore, cscore);
    }

    //Strategia can it be the game Over
    public boolean GameOver() {
        // A refused vido offer clears okvido, which ends the game at once.
        if (rightreceive.pawnarray.size() == 15 || leftreceive.pawnarray.size() == 15 || !okvido) {
            return true;
        }
        return false;

    }

    /**
     * User pip count: a pawn at path index y needs 24 - y steps, so cellmoves[0] counts 24 and
     * cellmoves[23] counts 1. The start position gives 2*24 + 5*13 + 3*8 + 5*6 = 167. Each
     * borne-off pawn subtracts 1.
     */
    public int uservidopip() {
        int pip = 0;
        int pip1 = 0;
        int k = 24;

        //full pip 

        for (int y = 0; y < 24; y++) {
            Cell cell = cellmoves[y];
            if (!cell.pawnarray.isEmpty() && cell.pawnarray.get(0).player == Pawn.user) {
                pip += cell.pawnarray.size() * k;
            }
            k--;
        }
        //received pawn
        pip += cellmoves[26].pawnarray.size() * -1;

        //broken pip
        if (!cellmoves[24].pawnarray.isEmpty()) {

            // index becomes the highest 1-based slot of the computer home holding fewer than two
            // pawns of either side, and each hit pawn then counts 24 - index. Example: slots 5 and
            // 6 hold two or more and slot 4 holds fewer, so index is 4 and each hit pawn counts
            // 20. If every slot is full, each counts 24.
            int index = 0;// last free cell in the receive area
            for (int y = 0; y < computerreceivearea.length; y++) {
                Cell cell = computerreceivearea[y];
                if (cell.pawnarray.size() < 2) {
                    index = y + 1;
                }

            }
            pip1 = 24 - index;
        }
        return pip + (cellmoves[24].pawnarray.size() * pip1);
    }

    /**
     * Mirror of uservidopip: cellmoves[y] counts y + 1, since the computer runs toward 0. Each
     * leftreceive pawn subtracts 1, and downbroken pawns are weighted using the user home in the
     * same way.
     */
    public int computervidopip() {

        int pip = 0;
        int pip1 = 0;
        //down lenght
        int k = 1;

        //full pip 
        for (int y = 0; y < 24; y++) {
            Cell cell = cellmoves[y];
            if (!cell.pawnarray.isEmpty() && cell.pawnarray.get(0).player == Pawn.computer) {
                pip += cell.pawnarray.size() * k;
            }
            k++;
        }
        //received pawn
        pip += cellmoves[27].pawnarray.size() * -1;

        //broken pip
        if (!cellmoves[25].pawnarray.isEmpty()) {
            int index = 0;// last free cell in the receive area
            for (int y = 0; y < humanreceivearea.length; y++) {
                Cell cell = humanreceivearea[y];
                if (cell.pawnarray.size() < 2) {
                    index = y + 1;
                }

            }
            pip1 = 24 - index;
        }
        return pip + (cellmoves[25].pawnarray.size() * pip1);

    }

    /**
     * The computer offers when its pip count is at least 2 lower than the user's, only while no
     * offer has been taken and outside the state-1 game. Example: user 150 and computer 140 give
     * 10 > 1, so it offers.
     */
    public boolean isComputerVido() {

        if (!vido && crawfordgame != 1) {
            int x1 = uservidopip();
            int x2 = computervidopip();
            int total = x1 - x2;
            if (total > 1) {
                vido = true;
                return true;
            }
        }
        return false;

    }

    /**
     * Plays the computer's side, pausing with Thread.sleep between steps and making every view
     * change through runOnUiThread. It ends in one of three ways: waiting for the user's answer to
     * an offer, handing the turn back with click = true, or scoring and starting the next game.
     */
    @Override
    public void game() {
        //if user win finally GameOver == true so if stetment don't stop

        if (!GameOver()) {
            // On an offer the computer rolls now and stops. It moves with this roll only after
            // setVido() restarts it.
            if (isComputerVido()) {
                // set membram one computer and set vido sing.
                isvido = true;
                asingmentpawnlnormal();
                randomnumber();
                leftMembrane.computeruser = true;
                rightMembrane.computeruser = true;
                leftMembrane.set();
                rightMembrane.set();
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setBackgroundColor(Color.RED);
                        gameactivity.userscore.setBackgroundColor(Color.BLACK);
                        gameactivity.computerscore.invalidate();
                        gameactivity.userscore.invalidate();
                        gameactivity.okvidoImageView.setVisibility(View.VISIBLE);

                    }
                });

            } else {
                // Right after an accepted offer, isvido is still set, so the highlights and the
                // roll made with the offer are kept.
                if (!isvido) {
                    asingmentpawnlnormal();
                }
                boolean possible = false;
                // Whole computer turns repeat while the user's following roll gives no move, so a
                // blocked user is skipped.
                do {
                    //roll the dice for the computer unless it has just doubled
                    if (!isvido) {

                        randomnumber();
                        leftMembrane.computeruser = true;
                        rightMembrane.computeruser = true;
                        leftMembrane.set();
                        rightMembrane.set();
                        gameactivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gameactivity.computerscore.setBackgroundColor(Color.RED);
                                gameactivity.userscore.setBackgroundColor(Color.BLACK);
                                gameactivity.computerscore.invalidate();
                                gameactivity.userscore.invalidate();
                            }
                        });
                        if (soundactive) {
                            soundPool.play(drop, Volume, Volume, 1, 0, 1f);
                        }
                    } else {
                        isvido = false;
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(UserComputerGameEngineZalnovio.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    // find best move and move
                    ai = new ZalnovioAI(cellmoves, 1, listnumber, computermode, upbroken, downbroken, rightreceive,
                            leftreceive);
                    // The AI gets the live cells, the dice and the computer's mode. Its pick's
                    // undo list gives the steps to replay on the board.
                    selectnode = ai.alphabeta(0);

                    //if have move
                    if (selectnode != null) {
                        // Each step moves the first pawn of x1 to x2, after hitting a lone user
                        // pawn there, and then updates the modes. The 1 s pause shows the steps
                        // one at a time. A step from an empty x1 throws, and the exception is only
                        // logged.
                        for (int i = 0; i < selectnode.undo.size(); i++) {

                            if (soundactive) {
                                soundPool.play(move, Volume, Volume, 1, 0, 1f);
                            }
                            try {
                                NodeUndo nodeUndo = selectnode.undo.get(i);
                                Pawn p = cellmoves[nodeUndo.x1].pawnarray.get(0);
                                brokenPawn(cellmoves[nodeUndo.x2], Pawn.user);
                                cellmoves[nodeUndo.x2].add(p);
                                cellmoves[nodeUndo.x1].remove(p);

                            } catch (IndexOutOfBoundsException e) {
                                Log.e("Hata", e.getMessage());
                            }
                            changeMode();
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(UserComputerGameEngineZalnovio.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }

                    }

                    // Rolls the user's dice before marking which user pawns can move.
                    randomnumber();
                    leftMembrane.computeruser = false;
                    rightMembrane.computeruser = false;
                    leftMembrane.set();
                    rightMembrane.set();
                    if (soundactive) {
                        soundPool.play(drop, Volume, Volume, 1, 0, 1f);
                    }

                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(UserComputerGameEngineZalnovio.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    //assingpawn posible for user move 
                    possible = asingmentpawnposible();
                    if (!possible) {
                        System.err.println("loop");
                    }

                } while (!possible);
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setBackgroundColor(Color.BLACK);
                        gameactivity.userscore.setBackgroundColor(Color.RED);
                        gameactivity.computerscore.invalidate();
                        gameactivity.userscore.invalidate();
                    }
                });
            }
        }

        // okvido is false only after a refused offer, where the point was already given, so
        // scoring is skipped and only the match check runs.
        if (GameOver()) {
            if (okvido) {
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Score sr = getScore();
                        if (sr.getcscore() > sr.getuscore()) {
                            Toast.makeText(gameactivity, "Computer Win", Toast.LENGTH_LONG).show();
                            if (soundactive) {
                                soundPool.play(matchover, Volume, Volume, 1, 0, 1f);
                            }
                            if (Game.isDoubleMars(cellmoves, Pawn.computer)) {
                                Toast.makeText(gameactivity, "Katmerli Mars", Toast.LENGTH_LONG).show();
                            } else if (Game.isMars(cellmoves, Pawn.computer)) {
                                Toast.makeText(gameactivity, "Mars", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(gameactivity, "User Win", Toast.LENGTH_LONG).show();
                            if (soundactive) {
                                soundPool.play(matchover, Volume, Volume, 1, 0, 1f);
                            }
                            if (Game.isDoubleMars(cellmoves, Pawn.user)) {
                                Toast.makeText(gameactivity, "Katmerli Mars", Toast.LENGTH_LONG).show();
                            } else if (Game.isMars(cellmoves, Pawn.user)) {
                                Toast.makeText(gameactivity, "Mars", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
                // Points are awarded on this thread, apart from the toasts above, and vido is
                // passed along.
                Score sr = getScore();
                if (sr.getcscore() > sr.getuscore()) {
                    Game.givepoint(cellmoves, Pawn.computer, vido);
                } else {
                    Game.givepoint(cellmoves, Pawn.user, vido);
                }
            }
            // If the match goes on, the next game starts after 2 s; newgame() gives input back only
            // when the user opens it.
            if (!Game.gameover()) {
                try {
                    //Give time GameOver vido
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(UserComputerGameEngineZalnovio.class.getName()).log(Level.SEVERE, null, ex);
                }
                newgame();
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setText("computer : " + Integer.toString(Game.computerpoint));
                        gameactivity.userscore.setText("user : " + Integer.toString(Game.userpoint));
                    }
                });
            } else {
                // Match over: no newgame is started; only the final scores and the winner toast
                // are shown.
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setText("computer : " + Integer.toString(Game.computerpoint));
                        gameactivity.userscore.setText("user : " + Integer.toString(Game.userpoint));
                        if (Game.userpoint >= Game.gamepoint) {
                            Toast.makeText(gameactivity, "User Game Win", Toast.LENGTH_LONG).show();
                            if (soundactive) {
                                soundPool.play(matchover, Volume, Volume, 1, 0, 1f);
                            }
                        }
                        if (Game.computerpoint >= Game.gamepoint) {
                            Toast.makeText(gameactivity, "Computer Game Win", Toast.LENGTH_LONG).show();
                            if (soundactive) {
                                soundPool.play(matchover, Volume, Volume, 1, 0, 1f);
                            }
                        }
                    }
                });
            }
        } else {
            // Gives input back for the user's turn.
            click = true;
        }
    }

    //// Mouse
    @Override
    public void down(float x, float y) {
        // Touch start: picks a pawn or handles a touch on the vido area. In broken mode the pick
        // is forced to upbroken, so a hit pawn must enter before any other pawn moves.
        if (!isvido && click == true) {
            if (start && !GameOver()) {
                if (usermode == Mode.normal || usermode == Mode.receive) {
                    selectcell = getCell((int) x, (int) y);
                } else {
                    selectcell = upbroken;
                }

                // A touch on the vido area makes an offer, and the computer answers at once from
                // the pip counts.
                isvido = isUserVido(x, y);

                if (isvido) {
                    int x1 = uservidopip();
                    int x2 = computervidopip();
                    int total = x1 - x2;
                    // The computer refuses when the user's count is lower. Example: 120 against
                    // 130 gives -10, so the user gets the point and game() runs here directly to
                    // end the game.
                    if (total < 0) {
                        Toast.makeText(gameactivity, "No", Toast.LENGTH_LONG).show();
                        MyPanel.game.okvido = false;
                        Game.userpoint++;

                        MyPanel.game.game();

                    } else {
                        // Accepted: the game goes on doubled (vido) with the user's turn as it was.
                        MyPanel.game.okvido = true;
                        Toast.makeText(gameactivity, "Ok", Toast.LENGTH_LONG).show();
                        isvido = false;
                        return;
                    }
                }

                if (selectcell != null) {
                    if (usermode == Mode.normal || usermode == Mode.receive) {
                        selectpawn = getPawn((int) x, (int) y);
                    } else {
                        selectpawn = getPawn((int) x, (int) y, selectcell);
                    }

                    if (selectpawn != null) {
                        if (selectpawn.player == Pawn.computer) {
                            selectpawn = null;
                        }
                    }
                    // farkx and farky keep the touch offset inside the pawn, and cwidth and
                    // cheight its size, so move() drags it without a jump.
                    if (selectpawn != null) {
                        farkx = (int) (x - selectpawn.left);
                        farky = (int) (y - selectpawn.top);
                        cwidth = selectpawn.width - selectpawn.left;
                        cheight = selectpawn.height - selectpawn.top;
                        //////Posible move  possible List
                        if (isPosibleMove(selectpawn.player, selectcell, listnumber)) {
                            ValidMove();
                            MyPanel.game.selectpawn = selectpawn;
                            selectcell.remove(selectpawn);
                            if (soundactive) {
                                soundPool.play(move, Volume, Volume, 1, 0, 1f);
                            }
                        } else {
                            selectcell = null;
                            selectpawn = null;

                        }
                    }

                } else {
                    if (!isvido) {
                        Toast.makeText(gameactivity, "Invalit Move", Toast.LENGTH_LONG).show();
                    }

                }
            } else {
                if (GameOver()) {
                    Score sc = getScore();
                    if (sc.getcscore() > sc.getuscore()) {
                        Toast.makeText(gameactivity, "Computer Win", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(gameactivity, "User Win", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    }

    /**
     * Touch end: drops the lifted pawn; before the first turn it rolls to decide who starts; while
     * a computer offer is pending it takes the release as a refusal.
     */
    @Override
    public void up(float x, float y) {
        Cell cell;
        if (!isvido && click == true) {
            if (start) {
                if (selectcell != null && selectpawn != null) {
                    // In receive mode, a drop off the board counts as bearing off.
                    if (usermode == Mode.receive) {
                        cell = getCell((int) x, (int) y);
                        if (cell == null) {
                            cell = rightreceive;
                        }
                    } else {
                        cell = getCell((int) x, (int) y);
                    }
                    if (cell != null && isValidMove(cell) && !GameOver()) {
                        if (soundactive) {
                            soundPool.play(move, Volume, Volume, 1, 0, 1f);
                        }
                        // A lone computer pawn on the target is hit before the user's pawn is
                        // added.
                        brokenPawn(cell, Pawn.computer);
                        cell.add(selectpawn);

                        // The die spent is the path distance, so a move from 16 to 21 spends 5.
                        // erasenumber falls back to sums of dice when no single die matches.
                        if (usermode == Mode.normal) {
                            erasenumber(Math.abs(selectcell.index - cell.index));
                        } else if (usermode == Mode.receive) {
                            // Bearing off spends the pawn's receiveindex, or a larger die through
                            // erasenumber's receive branch.
                            if (cell instanceof Receive) {
                                erasenumber(selectcell.receiveindex);

                            } else {
                                erasenumber(Math.abs(selectcell.index - cell.index));
                            }

                        } else {
                            // The + 1 pairs with entry at cellmoves[n - 1] in isPosibleMove.
                            erasenumber(Math.abs(selectcell.index - cell.index) + 1);
                            // The mode returns to normal only once every hit pawn has entered.
                            if (selectcell.pawnarray.isEmpty()) {
                                usermode = Mode.normal;
                            }
                        }
                        // Modes and marks are recomputed, so the next pick sees the new position.
                        changeMode();
                        asingmentcellnormal();
                        asingmentpawnlnormal();
                        asingmentpawnposible();

                    } else {
                        if (isvido == false) {
                            if (selectcell != null) {
                                // An invalid drop puts the pawn back in the cell it was lifted
                                // from.
                                selectcell.add(selectpawn);
                            }
                            Toast.makeText(gameactivity, "Invalit Move", Toast.LENGTH_LONG).show();
                            asingmentcellnormal();
                        }
                    }
                    // The turn ends when no dice are left or no move exists. useronemove then
                    // allows the user's vido offer in later turns.
                    if (EmptyNumberList()) {
                        useronemove = true;
                        changeMode();
                        click = false;
                        GameThread g = new GameThread(this);
                        g.start();
                    }
                }
            } else {
                //do fırst
                leftMembrane.computeruser = true;
                // Opening roll: the left die is the computer's and the right die the user's. The
                // higher side starts and rolls again, so the opening values are not played.
                leftMembrane.set();
                rightMembrane.computeruser = false;
                rightMembrane.set();
                randomnumber();
                if (soundactive) {
                    soundPool.play(roll, Volume, Volume, 1, 0, 1f);
                }

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(GameActivity.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (leftMembrane.getValue() > rightMembrane.getValue()) {

                    startplayer = false; //computer start player
                    Toast.makeText(gameactivity, "Computer Start", Toast.LENGTH_LONG).show();
                    leftMembrane.computeruser = true;
                    leftMembrane.set();
                    rightMembrane.computeruser = true;
                    rightMembrane.set();
                    randomnumber();

                    gameactivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameactivity.computerscore.setBackgroundColor(Color.RED);
                            gameactivity.userscore.setBackgroundColor(Color.BLACK);

                        }
                    });
                    if (soundactive) {
                        soundPool.play(drop, Volume, Volume, 1, 0, 1f);
                    }
                    // As in the user's turn end: no input until the computer's turn gives it back.
                    click = false;
                    GameThread g = new GameThread(this);
                    g.start();
                    start = true;
                } else if (leftMembrane.getValue() < rightMembrane.getValue()) {
                    startplayer = true; //user start player
                    Toast.makeText(gameactivity, "User Start", Toast.LENGTH_LONG).show();
                    //user can move in first num its computer can deffrance 
                    randomnumber();

                    leftMembrane.computeruser = false;

                    leftMembrane.set();
                    rightMembrane.computeruser = false;

                    rightMembrane.set();

                    gameactivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameactivity.computerscore.setBackgroundColor(Color.BLACK);
                            gameactivity.userscore.setBackgroundColor(Color.RED);

                        }
                    });
                    if (soundactive) {
                        soundPool.play(drop, Volume, Volume, 1, 0, 1f);
                    }

                    asingmentpawnposible();
                    start = true;
                } else {
                    // start stays false, so the next release rolls again.
                    Toast.makeText(gameactivity, "Equal, click again", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // user refuses the computer's double
            if (isvido == true) {
                // Any release while a computer offer is pending lands here. With okvido false,
                // game() ends the game without scoring it again.
                MyPanel.game.okvido = false;

                Game.computerpoint++;
                GameThread g = new GameThread(this);
                g.start();
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.okvidoImageView.setVisibility(View.GONE);
                    }
                });

            }
        }

        // The selection is always cleared, whether or not the move was valid.
        selectcell = null;
        selectpawn = null;
        MyPanel.game.selectpawn = null;

    }

    /**
     * Drags the lifted pawn, keeping the offset from down(); width and height stay the right and
     * bottom edges.
     */
    @Override
    public void move(float x, float y) {

        if (click && selectpawn != null && !GameOver()) {
            selectpawn.left = (int) (x - farkx);
            selectpawn.top = (int) (y - farky);
            selectpawn.width = selectpawn.left + cwidth;
            selectpawn.height = selectpawn.top + cheight;
        }
    }

    /// End Mouse
    @Override
    public void draw(Canvas canvas) {

        // Items are drawn in order, later ones on top: board cells, dice, receive and broken
        // cells. Outside the state-1 game the vido pieces follow, and until an offer is taken the
        // vido image is scaled into the vido area.
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 12; x++) {
                grid[y][x].draw(canvas);
            }
        }

        leftMembrane.Draw(canvas);
        rightMembrane.Draw(canvas);

        leftreceive.draw(canvas);
        rightreceive.draw(canvas);
        upbroken.draw(canvas);
        downbroken.draw(canvas);

        if (crawfordgame != 1) {
            uservido.draw(canvas);
            computervido.draw(canvas);

            if (!vido) {
                canvas.drawBitmap(Pawn.vidobitmap1
                        , new Rect(0, 0, Pawn.vidobitmap1.getWidth(), Pawn.vidobitmap1.getHeight())
                        , new RectF(vidoleft, vidotop, vidowidth, vidoheight), null);

            }
        }

    }

    //util
    public boolean isGrid(int x, int y) {
        // x is the column (0-11) and y the row (0-1).
        if (x >= 0 && x < 12 && y >= 0 && y < 2) {
            return true;
        }
        return false;
    }

    /**
     * The user accepts the computer's offer: a computer pawn goes into uservido, mirroring
     * isUserVido, and the computer's turn restarts on a GameThread. game() then plays with the
     * dice rolled when the computer made the offer.
     */
    @Override
    public void setVido() {
        Pawn p = new Pawn(Pawn.computer);
        uservido.add(p);
        vido = true;
        gameactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(gameactivity, "vido ok", Toast.LENGTH_LONG).show();
            }
        });
        GameThread g = new GameThread(MyPanel.game);
        g.start();
        gameactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameactivity.okvidoImageView.setVisibility(View.GONE);
            }
        });
    }

}
