/*
 * Runs a two-player backgammon-style board: it builds a 24-point track, rolls two dice into a list
 * of move values, works out where a touched pawn may go, applies drags as moves, and alternates
 * turns until one side's tray holds 15 pawns or a vido offer is declined. Touches arrive through
 * down, move and up. down lifts a pawn after isPosibleMove fills the shared moves list, up checks
 * the drop against that same list, erasenumber consumes the dice, and game() passes the turn once
 * no dice or moves remain. Each side's phase is kept in usermode and computermode and copied into
 * mode for whoever moves. Points across games live in static counters on Game.
 */
package com.zalnovio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extends Engine, whose fields vido, okvido, start, click, selectcell, selectpawn, gameactivity,
 * the sound fields and the vido button box this class reads and writes; one instance holds the
 * current game of a match.
 */
public class UserUserGameEngineZalnovio extends Engine{

    /**
     * Board points indexed as grid[row][column]. Columns 0..5 and 6..11 are the two halves of each
     * row, and getCell maps them from two separate x ranges.
     */
    private Cell [][] grid;
    /**
     * The user's home points: entry k is the point k+1 away from the tray, that is
     * cellmoves[23-k], so entry 0 is cellmoves[23].
     */
    private Cell[] humanreceivearea;
    /**
     * The computer's home points: entry k is cellmoves[k] with receiveindex k+1. It is also where
     * a user pawn enters from the bar.
     */
    private Cell[] computerreceivearea;
    private final byte[] direction = {1,-1};
    /**
     * Mode of the side now moving, copied from usermode or computermode; isPosibleMove,
     * erasenumber, down and up all branch on it.
     */
    Mode mode;

    /**
     * normal moves along the track, broken means pawns on the bar must enter first, and receive
     * means every pawn is home and pawns may go to the tray.
     */
    public enum Mode {
        normal,
        broken,
        receive
    }

    //Receivearea grid for normal Movement
    private Cell [] cellmoves;
    /**
     * Targets found by the latest isPosibleMove call. Every call replaces it, so after
     * getPosibleMoves it holds only the result for grid[1][11], the last cell scanned; down()
     * refills it for the lifted pawn before up() checks the drop against it.
     */
    private ArrayList<Cell> moves;

    //Pawnarray;
    public ArrayList<ArrayList<Pawn>> pawnarray;

    // dice
    public Membrane  leftMembrane;
    public Membrane  rightMembrane ;

    /**
     * Trays: rightreceive collects user pawns and leftreceive computer pawns, as changeMode counts
     * them. receive points at the tray of the side moving and is what a tray entry in moves stands
     * for.
     */
    public Receive leftreceive;
    public Receive rightreceive;
    public Receive receive;

    /**
     * Bars: brokenPawn puts hit user pawns on upbroken and hit computer pawns on downbroken.
     */
    public Broken upbroken,downbroken;

    // user and computer
    int player = Pawn.user;
    int otherplayer = Pawn.computer;
    /**
     * True while the user side is to move; game() flips it at the start of each turn, and it picks
     * between user and computer state everywhere else.
     */
    boolean userplayer=true;

    /**
     * Set while a vido touch waits for the Ok/No dialog; down ignores presses and up shows the
     * dialog instead of moving a pawn.
     */
    public boolean isvido = false;

    /**
     * Bar of the side to move, set by game(); in broken mode down selects it instead of the
     * touched cell.
     */
    public Broken broken;

    /**
     * Dice values still to play this turn: two entries, or four on a double; erasenumber removes
     * what each move uses.
     */
    public ArrayList<Integer> listnumber;
    /**
     * Flipped by newgame so the opening side alternates between games; the opening roll in up sets
     * it directly.
     */
    public static boolean startplayer;
    /**
     * Become true once that side has finished a turn in the current game; a vido touch by that
     * side needs it.
     */
    public static boolean useronemove;
    public static boolean computeronemove;

    /**
     * Crawford state: 0 before the Crawford game, 1 during it, when the vido cubes are neither
     * built, laid out nor drawn, and 2 afterwards; only Crawfordrule advances it.
     */
    public static int crawfordgame;
    /**
     * Each side's own mode, kept across turns; changeMode and brokenPawn update them and mode
     * copies the one for the side moving.
     */
    public Mode usermode;
    public Mode computermode;

    /**
     * Builds the board for a new match: resets Crawford and vido state, numbers the track, fills
     * both home areas, places 15 pawns per side, then adds dice, trays and bars. No part gets
     * set() here, while newgame lays every part out.
     */
    public UserUserGameEngineZalnovio(String name1,String name2) {

        this.user1=name1;
        this.user2=name2;

        grid = new Cell[2][12];

        cellmoves = new Cell[28];

        listnumber = new ArrayList<>();

        humanreceivearea = new Cell[6];
        computerreceivearea = new Cell[6];

        usermode = Mode.normal;
        computermode = Mode.normal;

        vido = false;
        useronemove = false;
        computeronemove = false;
        crawfordgame = 0;

        int index = 0;
        for(int i=0;i<2;i++){
            for(int j=0;j<6;j++){
                grid[i][j] = new Cell(j,i,1);
            }
        }

        for(int i=0;i<2;i++){
            for(int j=6;j<12;j++){
                grid[i][j] = new Cell(j,i,2);
            }
        }

        // cellmoves numbers the track: row 0 from column 11 down to 0 gets 0..11, then row 1 from
        // column 0 up to 11 gets 12..23, so grid[0][11] is index 0 and grid[1][11] is 23. The user
        // moves up these indices and the computer down.
        for(int i=11;i>=0;i--){
            cellmoves[index] = grid[0][i];
            grid[0][i].index = index;
            index++;
        }

        for(int j=0;j<12;j++){
            cellmoves[index] = grid[1][j];
            grid[1][j].index = index;
            index++;
        }

        // User home is the last six indices: index 23 gets receiveindex 1 and index 18 gets 6.
        int receiveindex = 1;
        for(int i=23;i>17;i--){
            cellmoves[i].receiveindex = receiveindex;
            humanreceivearea[receiveindex-1] = cellmoves[i];
            receiveindex++;
        }

        // Computer home is the first six indices: index 0 gets receiveindex 1 and index 5 gets 6.
        receiveindex = 1;
        for(int i=0;i<6;i++){
            cellmoves[i].receiveindex = receiveindex++;
            computerreceivearea[i]=cellmoves[i];
        }

        // One pawn list per point, shared by reference with its cell, so a pawn a cell adds is in
        // the matching list here.
        pawnarray = new ArrayList<>();

        for(int i=0;i<24;i++){
            pawnarray.add(new ArrayList<Pawn>());
        }

        index = 0;

        // Lists go to row 1 from left to right, then row 0 columns 6..11, then row 0 columns 0..5,
        // so this order differs from cellmoves: pawnarray.get(0) belongs to grid[1][0], which is
        // cellmoves[12].
        for(int i=0;i<6;i++){
            grid[1][i].pawnarray = pawnarray.get(index);
            grid[1][i].up = false;
            index++;
        }

        for(int i=6;i<12;i++){
            grid[1][i].pawnarray = pawnarray.get(index);
            grid[1][i].up = false;
            index++;
        }

        for(int i=6;i<12;i++){
            grid[0][i].pawnarray = pawnarray.get(index);
            grid[0][i].up = true;
            index++;
        }

        for(int i=0;i<6;i++){
            grid[0][i].pawnarray = pawnarray.get(index);
            grid[0][i].up = true;
            index++;
        }

        // Starting position: the user gets 3+5+2+5 pawns and the computer 5+2+5+3, 15 each, the
        // count that changeMode and GameOver test for.
        for(int i=0;i<5;i++){
            grid[1][0].add(new Pawn(Pawn.computer));
        }
        for(int i=0;i<3;i++){
            grid[1][4].add(new Pawn(Pawn.user));
        }
        for(int i=0;i<5;i++){
            grid[1][6].add(new Pawn(Pawn.user));
        }
        for(int i=0;i<2;i++){
            grid[1][11].add(new Pawn(Pawn.computer));
        }

        for(int i=0;i<2;i++){
            grid[0][11].add(new Pawn(Pawn.user));
        }
        for(int i=0;i<5;i++){
            grid[0][6].add(new Pawn(Pawn.computer));
        }
        for(int i=0;i<3;i++){
            grid[0][4].add(new Pawn(Pawn.computer));
        }
        for(int i=0;i<5;i++){
            grid[0][0].add(new Pawn(Pawn.user));
        }

        leftMembrane = new Membrane(true);
        rightMembrane = new Membrane(false);
        leftreceive = new Receive(true);
        rightreceive = new Receive(false);
        upbroken = new Broken(true);
        downbroken = new Broken(false);

        // In broken mode, up() derives the spent die from this bar cell's index: it uses the index
        // distance to the entry point plus one. Like upbroken's 0 for cellmoves[die-1], 23 gives
        // exactly the die for an entry at cellmoves[24-die].
        downbroken.index=23;

        // The computer's tray until changeMode or game() picks the tray of the side moving.
        receive = leftreceive;

        // Slots 24..27 put the bars and trays in cellmoves, which is what Game.givepoint,
        // Game.isMars and Game.isDoubleMars receive.
        cellmoves[24] = upbroken;
        cellmoves[25] = downbroken;

        cellmoves[26]= rightreceive;
        cellmoves[27] = leftreceive;

        // Vido cubes are built only when the game starting is not the Crawford game.
        if(!Crawfordrule()){
            uservido = new VidoKupe(false);
            computervido = new VidoKupe(true);
        }

        MyPanel.drawing=true;
    }

    /**
     * Advances the Crawford state once per game build and tells whether the game now starting is
     * the Crawford game. State 1 moves to 2 first, so the game after it gets false; from 0 it
     * moves to 1 when either side is one point short of Game.gamepoint. Example with gamepoint 5
     * and userpoint 4: the first call goes 0 to 1 and returns true, the next goes 1 to 2 and
     * returns false.
     */
    public boolean Crawfordrule(){

        if(crawfordgame==1){
            crawfordgame = 2;
        }

        if(crawfordgame==0&&Game.userpoint==Game.gamepoint-1){
            crawfordgame = 1;
            return true;
        }

        if(crawfordgame==0&&Game.computerpoint==Game.gamepoint-1){
            crawfordgame = 1;
            return true;
        }

        return false;
    }

    /**
     * Takes a touch on the vido button as the user's offer. It is refused in the Crawford game,
     * before the user has finished a turn, or once vido is set in this game. The box uses
     * vidowidth and vidoheight as right and bottom edges with strict comparisons, so a touch on an
     * edge misses. On success a user pawn goes on computervido and vido is set, which also stops
     * draw() from showing the button.
     */
    public boolean isUserVido(float x,float y){
        if(crawfordgame!=1&&useronemove&&!vido&&vidoleft<x&&vidotop<y&&vidowidth>x&&vidoheight>y){
            Pawn pawn = new Pawn(Pawn.user);
            computervido.add(pawn);
            vido = true;
            return true;
        }
        return false;
    }

    /**
     * Mirror of isUserVido for the computer side: it needs computeronemove and puts a computer
     * pawn on uservido.
     */
    public boolean isComputerVido(float x,float y){
        if(crawfordgame!=1&&computeronemove&&!vido&&vidoleft<x&&vidotop<y&&vidowidth>x&&vidoheight>y){
            Pawn pawn = new Pawn(Pawn.computer);
            uservido.add(pawn);
            vido = true;
            return true;
        }
        return false;
    }

    /**
     * Doubles are played four times, so 3 and 3 give [3,3,3,3]; 2 and 5 give [2,5] in left-right
     * order, the order erasenumber and the summed targets in isPosibleMove follow.
     */
    public void addnumber(){
        if(leftMembrane.getValue()==rightMembrane.getValue()){
            for(int i=0; i<4; i++){
                listnumber.add(leftMembrane.getValue());
            }

        }else{
            listnumber.add(leftMembrane.getValue());
            listnumber.add(rightMembrane.getValue());
        }

    }

    /**
     * If the side to move has no legal move with the remaining dice, the list is emptied so up()
     * passes the turn. The getPosibleMoves call also replaces moves.
     */
    public boolean EmptyNumberList(){
        if(getPosibleMoves(player).isEmpty())listnumber.clear();
        return listnumber.isEmpty();
    }

    /**
     * The list is cleared first so dice left over from a blocked turn don't stay in play.
     */
    public void randomnumber(){
        listnumber.clear();
        leftMembrane.IntRandom();
        rightMembrane.IntRandom();
       addnumber();
    }

    /**
     * Removes the dice used by a move of num pips. An exact die is removed first; failing that,
     * running sums over the list in order are tried, and when a sum equals num every die up to
     * that position is removed, highest index first so earlier indices don't shift. Example:
     * [3,3,3,3] with num 9 sums to 6, then 9 at position 2, leaving [3].
     */
    public void erasenumber(Integer num){
        if(!listnumber.remove(num)){
            if(listnumber.size()>0){
                Integer g = listnumber.get(0);
                for(int i=1; i<listnumber.size(); i++){
                    g+=listnumber.get(i);
                    if(g==num){
                        for(int j=i;j>=0;j--){
                            listnumber.remove(j);
                        }

                    }
                }
            }

            // bearing off situation received

            if(!(listnumber.size()>0)||!(mode==Mode.receive)) return;

            // Tray move with a larger die: the first die above num is found, and the smallest
            // value present from num up to it is removed. Example: [6,2] with num 4, a pawn
            // leaving point 4: no exact 4 and no sum of 4, then 6 is above 4 and the scan over 4,
            // 5, 6 removes 6, leaving [2].
            boolean delete = false;
            for(int i=0;i<listnumber.size();i++){
                Integer min = listnumber.get(i);
                if(min>num){
                    for(int j=num;j<=min;j++){
                      if(listnumber.remove(Integer.valueOf(j))){
                          delete = true;
                          break;
                      }
                    }
                }

                if(delete)break;
            }

        }
    }

    /**
     * Fills moves with every target for the top pawn of cc under the current mode and returns
     * whether there is one. If cc is null, empty or topped by the other side, it returns false
     * without touching moves, so the previous list stays. A target is legal when it is empty,
     * holds own pawns, or holds a single opposing pawn, whose hit brokenPawn carries out later.
     */
    public boolean isPosibleMove(int player,Cell cc,ArrayList<Integer> numbers){

        if(cc==null)return false;

        if(cc.pawnarray.isEmpty())return false;

        Pawn pawn = cc.pawnarray.get(0);

        if(pawn==null)return false;

        if(pawn.player!=player)return false;

        // kim is the opposing side; flag is the direction along cellmoves, +1 for the user and -1
        // for the computer.
        int kim = pawn.player == Pawn.computer?Pawn.user:Pawn.computer;

        int flag = pawn.player==Pawn.user?1:-1;

        moves  = new ArrayList<>();

            // Normal mode: each die alone, then running sums of the dice in list order. Targets
            // outside 0..23 are dropped, so no pawn reaches a tray here. Example: a user pawn at
            // index 5 with [3,4] tests 8 and 9, then 12.
            if(mode== Mode.normal){
                for(int i=0; i<numbers.size(); i++){
                    int current = cc.index+(numbers.get(i)*flag);
                    if(current>23||current<0 )continue;
                    Cell cell = cellmoves[current];
                    if(cell.pawnarray.size()==0) moves.add(cell);
                    else if (cell.pawnarray.get(0).player==kim&&cell.pawnarray.size()==1) moves.add(cell);
                    else if (cell.pawnarray.get(0).player==pawn.player) moves.add(cell);
                }


                if(numbers.size()>0){
                    Integer con = numbers.get(0);
                    for(int i=1; i<numbers.size(); i++){
                        con+=numbers.get(i);
                        int current = cc.index+(con*flag);
                        if(current>23||current<0 )continue;

                            Cell cell = cellmoves[current];

                        if(cell.pawnarray.size()==0) moves.add(cell);
                        else if (cell.pawnarray.get(0).player==kim&&cell.pawnarray.size()==1) moves.add(cell);
                        else if (cell.pawnarray.get(0).player==pawn.player) moves.add(cell);
                    }
                }



            }else if(mode==Mode.broken){
                // Bar entry: die d enters at point d of the opponent's home, that is
                // cellmoves[d-1] for the user and cellmoves[24-d] for the computer. Sums are not
                // tried, so each entry uses one die.
                for(int i=0; i<numbers.size(); i++){
                    int min = numbers.get(i)-1;

                    Cell cell = player==Pawn.user?computerreceivearea[min]:humanreceivearea[min];

                    if(cell.pawnarray.size()==0) moves.add(cell);
                    else if (cell.pawnarray.get(0).player==kim&&cell.pawnarray.size()==1) moves.add(cell);
                    else if (cell.pawnarray.get(0).player==pawn.player) moves.add(cell);

                }
            }else{
                // Tray mode: for die d the own home point d is looked up, and cc.receiveindex says
                // how far cc itself is from the tray.
                for(int i=0; i<numbers.size(); i++){

                    int min = numbers.get(i)-1;

                    Cell cell = player==Pawn.user?humanreceivearea[min]:computerreceivearea[min];

                    boolean flagcell = false;

                    // skip when the die exceeds this point and the target point is held by own pawns

                    if(!(cc.receiveindex>=numbers.get(i)||cell.pawnarray.isEmpty()||!cell.pawnarray.isEmpty()&&cell.pawnarray.get(0).player==kim))
                        flagcell = true;

                    if(flagcell)continue;

                    // After the skip above, a point holding own pawns gets here only with
                    // cc.receiveindex >= d, and this test narrows that to cc.receiveindex == d: a
                    // pawn standing on the point equal to the die may go to the tray. Example: a
                    // pawn on point 3 with die 3 adds receive.
                    if(cell.pawnarray.size()!=0&&!(cc.receiveindex>numbers.get(i)&&cc.pawnarray.size()!=0&&cc.pawnarray.get(0).player==pawn.player)
                            &&!(!cell.pawnarray.isEmpty()&&cell.pawnarray.get(0).player==kim) ){
                        moves.add(receive);
                        continue;
                    }

                    // Die at least the pawn's distance: the tray is allowed only when no own pawn
                    // stands on point d or higher (isreceiveareabigger) and cc is the highest own
                    // point (iscellsmall); moves is then cleared to hold just the tray. Example
                    // with own pawns only on points 2 and 1 and die 5: the pawn on point 2 may
                    // leave, the one on point 1 may not.
                    if(cc.receiveindex<=numbers.get(i)){
                         boolean isreceiveareabigger = true;
                    for(int j=min;j<6;j++){
                        Cell receivec = player==Pawn.user?humanreceivearea[j]:computerreceivearea[j];
                        if(receivec.pawnarray.size()==0)continue;
                         if(receivec.pawnarray.get(0).player==pawn.player) {
                             isreceiveareabigger = false;
                             break;
                         }
                    }
                    boolean iscellsmall = true;
                    for(int j=cc.receiveindex-1;j<6;j++){
                        Cell receivec = player==Pawn.user?humanreceivearea[j]:computerreceivearea[j];
                        if(receivec.pawnarray.size()==0)continue;
                        if(receivec.pawnarray.get(0).player==pawn.player&&receivec.receiveindex!=cc.receiveindex) {
                            iscellsmall = false;
                            break;
                        }
                    }
                    if(isreceiveareabigger){
                         for(int j=min;j>=0;j--){
                             Cell fresc = player==Pawn.user?humanreceivearea[j]:computerreceivearea[j];
                             if(iscellsmall&&fresc.pawnarray.size()!=0&&fresc.pawnarray.get(0).player==pawn.player) {
                                        moves.clear();
                                        moves.add(receive);
                                        break;
                             }
                         }
                    }

                    }else{
                         // Die below the distance of a pawn on its own home point: an ordinary
                         // move inside the home, which stays within 0..23. Example: a user pawn on
                         // point 5, index 19, with die 2 goes to index 21, point 3.
                         if(cc.pawnarray.size()==0||cc.pawnarray.get(0).player!=pawn.player)continue;
                         Cell cell0;
                         cell0 = cellmoves[cc.index+(numbers.get(i)*flag)];
                         if(cell0.pawnarray.isEmpty())moves.add(cell0);
                         else if(!cell0.pawnarray.isEmpty()&&cell0.pawnarray.get(0).player==pawn.player){
                             moves.add(cell0);
                         }else if(!cell0.pawnarray.isEmpty()&&cell0.pawnarray.get(0).player==kim&&cell0.pawnarray.size()==1)moves.add(cell0);
                     }

            }
        }

        return !moves.isEmpty();

    }

    /**
     * Checks a drop target against the moves list of the latest isPosibleMove call using
     * Cell.equal; false when no lookup has run or it found nothing.
     */
    public boolean isValidMove(Cell cc){
        if(moves==null)return false;
        if(moves.isEmpty())return false;
        for(int i=0; i<moves.size(); i++){
            if(moves.get(i).equal(cc)){
                return true;
            }
        }
        return false;
    }

    /**
     * Flags each target in moves for highlighting; a tray entry flags the receive field of the
     * side moving.
     */
    public void ValidMove(){
        if(moves.isEmpty())return;
        for(int i=0;i<moves.size();i++){
            if(moves.get(i) instanceof Receive)receive.posible = true;
            else moves.get(i).posible = true;
        }
    }

    /**
     * Checks all 24 points with the current dice and returns those that have a move. Each check
     * replaces moves, so a pawn's own targets need a fresh isPosibleMove call for it afterwards.
     */
    public ArrayList<Cell> getPosibleMoves(int player ){
        ArrayList<Cell> posiblemoves = new ArrayList<>();
        for(int i=0;i<2;i++)
            for(int j=0;j<12;j++)
            if(isPosibleMove(player,grid[i][j],listnumber))posiblemoves.add(grid[i][j]);
        return posiblemoves;
    }

    /**
     * Clears the target highlights ValidMove sets on points and trays.
     */
    public void asingmentcellnormal(){
        for(int i=0;i<2;i++)
            for(int j=0;j<12;j++)
                grid[i][j].posible=false;
        rightreceive.posible = false;
        leftreceive.posible = false;
    }

    /**
     * Clears the movable-pawn flags on every point and on both bars so asingmentpawnposible can
     * set them afresh.
     */
    public void asingmentpawnlnormal(){
        for(int i=0;i<2;i++)
            for(int j=0;j<12;j++)
                for(int k=0;k<grid[i][j].pawnarray.size();k++)
                    grid[i][j].pawnarray.get(k).posible = false;

        for(int k=0;k<upbroken.pawnarray.size();k++)
            upbroken.pawnarray.get(k).posible = false;
        for(int k=0;k<downbroken.pawnarray.size();k++)
            downbroken.pawnarray.get(k).posible = false;

    }

    /**
     * Flags the pawns the side to move can play and returns whether any move exists; game() uses
     * the result to skip a side with no move. In broken mode only the pawns on broken are checked.
     */
    public boolean  asingmentpawnposible(){
        boolean flag = false;
        if(mode==Mode.normal||mode==Mode.receive){
            ArrayList<Cell> posiblemoves = getPosibleMoves(player);
            for(int i=0;i<posiblemoves.size();i++) {
                for(int j=0;j<posiblemoves.get(i).pawnarray.size();j++){
                    posiblemoves.get(i).pawnarray.get(j).posible=true;
                }
                flag = true;
        }
        }else{
            if(isPosibleMove(player,broken,listnumber)) {
                for(int j=0;j<broken.pawnarray.size();j++){
                    broken.pawnarray.get(j).posible=true;
                }
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Hit-tests the pawns of the touched cell. width and height hold right and bottom coordinates,
     * as move() keeps them, and the first pawn in list order whose box holds the point is
     * returned.
     */
    public Pawn getPawn(int x,int y){
        Pawn pawn=null;
        Cell cell = getCell(x,y);
        if(cell!=null)
            for(int i=0;i<cell.pawnarray.size();i++){
                pawn = cell.pawnarray.get(i);
                if(pawn.left<=x&&pawn.width>=x&&pawn.top<=y&&pawn.height>=y){
                    return pawn;
                }
            }
        return null;
    }

    /**
     * Same hit test on a given cell, used for the bar, which getCell never returns.
     */
    public Pawn getPawn(int x,int y,Cell cell){
        Pawn pawn=null;
        if(cell!=null)
            for(int i=0;i<cell.pawnarray.size();i++){
                pawn = cell.pawnarray.get(i);
                if(pawn.left<=x&&pawn.width>=x&&pawn.top<=y&&pawn.height>=y){
                    return pawn;
                }
            }
        return null;
    }

    /**
     * Maps a screen point to a board point or null. x in the first half gives column
     * (x-gamearealeft1)/scalex; x in the second half, which starts at gamearealeft2 with the same
     * width, gives that plus 6; any other x leaves -1, which isGrid rejects. Example: x =
     * gamearealeft2 + 1.5*scalex gives column 7.
     */
    public Cell getCell(int x,int y){

        int i = -1,j=-1;
        // map screen coordinates to grid column and row
        if(x>=Cell.gamearealeft1&&x<= Cell.gamearearight){
            i=(int)((x- Cell.gamearealeft1)/Cell.scalex);
        }else if(x>= Cell.gamearealeft2&&x<=Cell.gamearealeft2+(Cell.gamearearight-Cell.gamearealeft1)){
            i=(int)((x- Cell.gamearealeft2)/Cell.scalex)+6;
        }
        j=(int)((y-Cell.gameareatop1)/Cell.scaley);

        if(isGrid(i,j)){
            return grid[j][i];
        }
        return null;
    }

    /**
     * Rebuilds the board for the next game of the match like the constructor, but also lays out
     * every part with set() and resets the vido state: vido, isvido, okvido and both one-move
     * flags. crawfordgame is not reset, so Crawfordrule carries its state between games.
     * startplayer is flipped, and the first roll, dice owner, side, mode and highlights are set
     * for that side without waiting for a touch.
     */
    public void newgame(){
        // Drawing is off while the fields draw() walks are being replaced, and back on before the
        // first roll.
        MyPanel.drawing=false;

        grid = new Cell[2][12];

        cellmoves = new Cell[28];

        listnumber = new ArrayList<>();

        humanreceivearea = new Cell[6];
        computerreceivearea = new Cell[6];

        usermode = Mode.normal;

        computermode = Mode.normal;

        vido=false;
        isvido=false;
        okvido = true;
        useronemove = false;
        computeronemove = false;

        int index = 0;
        for(int i=0;i<2;i++){
            for(int j=0;j<6;j++){
                grid[i][j] = new Cell(j,i,1);
            }
        }

        for(int i=0;i<2;i++){
            for(int j=6;j<12;j++){
                grid[i][j] = new Cell(j,i,2);
            }
        }

        for(int i=11;i>=0;i--){
            cellmoves[index] = grid[0][i];
            grid[0][i].index = index;
            index++;
        }

        for(int j=0;j<12;j++){
            cellmoves[index] = grid[1][j];
            grid[1][j].index = index;
            index++;
        }

        int receiveindex = 1;
        for(int i=23;i>17;i--){
            cellmoves[i].receiveindex = receiveindex;
            humanreceivearea[receiveindex-1] = cellmoves[i];
            receiveindex++;
        }
        receiveindex = 1;
        for(int i=0;i<6;i++){
            cellmoves[i].receiveindex = receiveindex++;
            computerreceivearea[i]=cellmoves[i];
        }

        pawnarray = new ArrayList<>();

        for(int i=0;i<24;i++){
            pawnarray.add(new ArrayList<Pawn>());
        }

        index = 0;

        for(int i=0;i<6;i++){
            grid[1][i].pawnarray = pawnarray.get(index);
            grid[1][i].up = false;
            index++;
        }

        for(int i=6;i<12;i++){
            grid[1][i].pawnarray = pawnarray.get(index);
            grid[1][i].up = false;
            index++;
        }

        for(int i=6;i<12;i++){
            grid[0][i].pawnarray = pawnarray.get(index);
            grid[0][i].up = true;
            index++;
        }

        for(int i=0;i<6;i++){
            grid[0][i].pawnarray = pawnarray.get(index);
            grid[0][i].up = true;
            index++;
        }

        for(int i=0;i<5;i++){
            grid[1][0].add(new Pawn(Pawn.computer));
        }
        for(int i=0;i<3;i++){
            grid[1][4].add(new Pawn(Pawn.user));
        }
        for(int i=0;i<5;i++){
            grid[1][6].add(new Pawn(Pawn.user));
        }
        for(int i=0;i<2;i++){
            grid[1][11].add(new Pawn(Pawn.computer));
        }

        for(int i=0;i<2;i++){
            grid[0][11].add(new Pawn(Pawn.user));
        }
        for(int i=0;i<5;i++){
            grid[0][6].add(new Pawn(Pawn.computer));
        }
        for(int i=0;i<3;i++){
            grid[0][4].add(new Pawn(Pawn.computer));
        }
        for(int i=0;i<5;i++){
            grid[0][0].add(new Pawn(Pawn.user));
        }

        for(int i=0;i<2;i++)
            for(int j=0;j<6;j++)
                grid[i][j].set();

        for(int i=0;i<2;i++)
            for(int j=6;j<12;j++)
                grid[i][j].set();

        leftMembrane = new Membrane(true);
        leftMembrane.set();
        rightMembrane = new Membrane(false);
        rightMembrane.set();

        leftreceive = new Receive(true);
        leftreceive.set();
        rightreceive = new Receive(false);
        rightreceive.set();

        upbroken = new Broken(true);
        upbroken.set();
        downbroken = new Broken(false);
        downbroken.set();

        downbroken.index=23;

        cellmoves[24] = upbroken;
        cellmoves[25] = downbroken;
        cellmoves[26]= rightreceive;
        cellmoves[27] = leftreceive;

        if(!Crawfordrule()){
            uservido = new VidoKupe(false);
            uservido.set();
            computervido = new VidoKupe(true);
            computervido.set();
        }

        startplayer = !startplayer;

        MyPanel.drawing=true;

        if(startplayer){
            randomnumber();
            leftMembrane.computeruser = false;
            leftMembrane.set();
            rightMembrane.computeruser = false;
            rightMembrane.set();
            userplayer=true;
            player=Pawn.user;
            otherplayer=Pawn.computer;
            mode = usermode;
            asingmentpawnposible();
            // Score labels are views, so their colours change on the UI thread; red marks the side
            // to move.
            gameactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameactivity.computerscore.setBackgroundColor(Color.BLACK);
                    gameactivity.userscore.setBackgroundColor(Color.RED);

                    gameactivity.computerscore.invalidate();
                    gameactivity.userscore.invalidate();
                }
            });


        }else{
            randomnumber();
            leftMembrane.computeruser = true;
            leftMembrane.set();
            rightMembrane.computeruser = true;
            rightMembrane.set();
            userplayer=false;
            player=Pawn.computer;
            otherplayer=Pawn.user;
            mode = computermode;
            asingmentpawnposible();
            gameactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameactivity.computerscore.setBackgroundColor(Color.RED);
                    gameactivity.userscore.setBackgroundColor(Color.BLACK);

                    gameactivity.computerscore.invalidate();
                    gameactivity.userscore.invalidate();
                }
            });
        }

    }

    /**
     * Lays out every part again and places okvidoImageView through padding: left at three quarters
     * of the width less 25, top at mid-height less 25, with 50 as right and bottom padding.
     * Example: width 800 and height 480 give left 575 and top 215.
     */
    @Override
    public void set(){
        for(int i=0;i<2;i++)
            for(int j=0;j<12;j++){
                    grid[i][j].set();
            }

        leftMembrane.set();
        rightMembrane.set();
        leftreceive.set();
        rightreceive.set();
        upbroken.set();
        downbroken.set();

        // The vido cubes are not built for the Crawford game, so they are skipped while
        // crawfordgame is 1.
        if(crawfordgame!=1){
            uservido.set();
            computervido.set();
        }

        gameactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameactivity.okvidoImageView.setPadding(width/2+width/4-25,height/2-25,50,50);
            }
        });
    }

    /**
     * Carries out a hit on the drop cell: if its first pawn is the opponent's, that pawn goes to
     * the opponent's bar and the opponent's own mode becomes broken. isPosibleMove allows landing
     * on an opposing pawn only when it stands alone, so one pawn is removed. Empty or own cells
     * are left as they are.
     */
    public void brokenPawn(Cell cc,int player,int Otherplayer){
        if(cc.pawnarray.isEmpty()||cc.pawnarray.get(0).player!=Otherplayer)return;

        Pawn pawn = cc.pawnarray.get(0);
        cc.pawnarray.remove(0);

        if(player==Pawn.user){
            downbroken.pawnarray.add(pawn);
            computermode = Mode.broken;
            downbroken.set();
        }else{
            upbroken.pawnarray.add(pawn);
            usermode =  Mode.broken;
            upbroken.set();
        }

    }

    /**
     * Recomputes both sides' modes after a move: a side whose home points and tray hold all 15
     * pawns switches to receive, a pawn on its bar forces broken, and an empty bar returns it to
     * normal unless it is already in receive. Within a game, receive stays until a pawn of that
     * side is hit. Finally mode and receive are taken from the side to move.
     */
    public void changeMode(){

        int siz = 0;
        for(int i=0;i<6;i++){
            if(humanreceivearea[i].pawnarray.isEmpty())continue;
            else if(humanreceivearea[i].pawnarray.get(0).player==Pawn.user){
                siz+=humanreceivearea[i].pawnarray.size();
            }
        }
        if(siz+rightreceive.pawnarray.size()==15&&usermode!=Mode.receive)
        usermode = Mode.receive;

        siz = 0;
        for(int i=0;i<6;i++){
            if(computerreceivearea[i].pawnarray.isEmpty())continue;
            else if(computerreceivearea[i].pawnarray.get(0).player==Pawn.computer){
                siz+=computerreceivearea[i].pawnarray.size();
            }
        }

        if(siz+leftreceive.pawnarray.size()==15&&computermode!=Mode.receive)
        computermode = Mode.receive;

        // The bar checks come last, so a pawn on the bar overrides receive.
        if(upbroken.pawnarray.isEmpty()){
            if(usermode!=Mode.receive)usermode = Mode.normal;    }
        else usermode=Mode.broken;

        if(downbroken.pawnarray.isEmpty()){
            if(computermode!=Mode.receive)computermode = Mode.normal;    }
        else computermode=Mode.broken;

        if(userplayer){
            mode=usermode;
            receive = rightreceive;
        }else{
            mode = computermode;
            receive=leftreceive;
        }
    }

    /**
     * Builds a Score from the two tray counts, the user's right tray first.
     */
    public Score getScore(){
        int rightpawnt= 0;
        int leftpawnt = 0;

        rightpawnt = rightreceive.pawnarray.size();

        leftpawnt = leftreceive.pawnarray.size();

        Score score = new Score(rightpawnt,leftpawnt);

        return score;
    }

    /**
     * A game ends when either tray holds all 15 pawns or a vido offer was declined, which sets
     * okvido false.
     */
    public boolean GameOver(){
        return rightreceive.pawnarray.size()==15||leftreceive.pawnarray.size()==15||!okvido;
    }

    /**
     * Passes the turn: flips the side, rolls, gives it the dice and colours, and loads its mode,
     * bar and tray, stopping at the first side that has a move; a side with no move after its roll
     * is skipped and the other side rolls at once. At game end it shows the winner, awards points
     * through Game.givepoint unless the offer was declined, since up's dialog then adds the point,
     * and then either pauses 2 seconds and starts the next game or announces the match winner.
     */
    @Override
    public void game(){

        while(!GameOver()  ) {
            // Flags of the side that just moved are cleared before the new side's pawns are
            // marked.
            asingmentpawnlnormal();

            userplayer = !userplayer;

            if (userplayer) {

                player = Pawn.user;

                otherplayer = Pawn.computer;

            } else {

                player = Pawn.computer;

                otherplayer = Pawn.user;
            }
            if(userplayer){
                randomnumber();
                leftMembrane.computeruser = false;
                rightMembrane.computeruser = false;
                leftMembrane.set();
                rightMembrane.set();
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setBackgroundColor(Color.BLACK);
                        gameactivity.userscore.setBackgroundColor(Color.RED);

                        gameactivity.computerscore.invalidate();
                        gameactivity.userscore.invalidate();
                    }
                });
                if(soundactive)soundPool.play(drop,Volume,Volume,1,0,1.0f);
                mode = usermode;
                broken = upbroken;
                receive = rightreceive;
            }else{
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
                if(soundactive)soundPool.play(drop,Volume,Volume,1,0,1.0f);
                mode = computermode;
                broken = downbroken;
                receive = leftreceive;
            }



            // Loop again only when the side rolled has nothing to play.
            if(asingmentpawnposible()==true)break;

        }

        if(GameOver()){
            if(okvido){
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Score score = getScore();
                        if(score.getcscore()>score.getuscore()){
                            Toast.makeText(gameactivity,user2+" Win", Toast.LENGTH_LONG).show();
                            if(soundactive)soundPool.play(matchover,Volume,Volume,1,0,1.0f);
                            if(Game.isDoubleMars(cellmoves, Pawn.computer)){
                                Toast.makeText(gameactivity,"Katmerli Mars", Toast.LENGTH_LONG).show();
                            }else if(Game.isMars(cellmoves, Pawn.computer)){
                                Toast.makeText(gameactivity,"Mars", Toast.LENGTH_LONG).show();
                            }
                        }
                        else{
                            Toast.makeText(gameactivity,user1+" Win", Toast.LENGTH_LONG).show();
                            if(soundactive)soundPool.play(matchover,Volume,Volume,1,0,1.0f);
                            if(Game.isDoubleMars(cellmoves, Pawn.user)){
                                Toast.makeText(gameactivity,"Katmerli Mars", Toast.LENGTH_LONG).show();
                            }else if(Game.isMars(cellmoves, Pawn.user)){
                                Toast.makeText(gameactivity,"Mars", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                // The side with more pawns in its tray wins; vido goes to Game.givepoint along
                // with the winner and cellmoves.
                Score score = getScore();
                if(score.getcscore()>score.getuscore()){
                    Game.givepoint(cellmoves, Pawn.computer,vido);
                }
                else{
                    Game.givepoint(cellmoves, Pawn.user,vido);
                }
            }

            // Game.gameover decides whether the match goes on; the 2-second pause blocks the
            // calling thread before the board is rebuilt.
            if(!Game.gameover()){
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(UserUserGameEngineZalnovio.class.getName()).log(Level.SEVERE, null, ex);
                }
                newgame();
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setText(user2+": "+Integer.toString(Game.computerpoint));
                        gameactivity.userscore.setText(user1+" : "+Integer.toString(Game.userpoint));
                    }
                });
                click = true;
            }else{
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameactivity.computerscore.setText(user2+" : "+Integer.toString(Game.computerpoint));
                        gameactivity.userscore.setText(user1+" : "+Integer.toString(Game.userpoint));
                        if(Game.userpoint>=Game.gamepoint){
                            Toast.makeText(gameactivity,user1+" Game Win", Toast.LENGTH_LONG).show();
                            if(soundactive) soundPool.play(matchover,Volume,Volume,1,0,1.0f);
                        }
                        if(Game.computerpoint>=Game.gamepoint){
                            Toast.makeText(gameactivity,user2+" Game Win", Toast.LENGTH_LONG).show();
                            if(soundactive) soundPool.play(matchover,Volume,Volume,1,0,1.0f);
                        }
                    }
                });
            }
        }else click=true;
    }

    /**
     * Starts a drag; presses are ignored while a vido dialog waits. In normal and receive mode the
     * cell comes from the touch, in broken mode it is always the bar, whose pawns are then
     * hit-tested by their own boxes. A vido touch is checked on every press. When the pawn belongs
     * to the side moving and has targets, they are highlighted and the pawn is taken out of its
     * cell, so up() must put it in the target or back.
     */
    @Override
    public void down(float x,float y){
        if(!isvido)
        if(start&&!GameOver()){
            if(mode==Mode.normal||mode==Mode.receive)selectcell=getCell((int)x,(int)y);
            else selectcell = broken;

            if(userplayer)isvido = isUserVido(x, y);
            else isvido = isComputerVido(x,y);

            if(selectcell!=null){

                if(mode==Mode.normal||mode==Mode.receive)selectpawn=getPawn((int)x,(int)y);
                else selectpawn = getPawn((int) x, (int) y, selectcell);

                // Pawns of the other side can't be lifted.
                if(selectpawn!=null&&selectpawn.player!=player)selectpawn=null;

                // The touch offset inside the pawn and the pawn's size are kept so move() drags it
                // without a jump.
                if(selectpawn != null){
                    farkx = (int)(x - selectpawn.left);
                    farky = (int)(y - selectpawn.top);
                    cwidth = selectpawn.width-selectpawn.left;
                    cheight = selectpawn.height-selectpawn.top;

                    if(isPosibleMove(selectpawn.player,selectcell,listnumber)){
                        ValidMove();
                        selectcell.remove(selectpawn);
                        if(soundactive)soundPool.play(move,Volume,Volume,1,0,1.0f);
                    }
                    else{
                        selectpawn=null;
                        selectcell=null;
                    }
                }
            }
            else
               if(!isvido) Toast.makeText(gameactivity, "Invalit Move", Toast.LENGTH_LONG).show();
        }else{
            // Before the opening roll or after the game has ended, a press only repeats the winner
            // when the game is over.
            if(GameOver()){
                Score score = getScore();
                if(score.getcscore()>score.getuscore()){
                    Toast.makeText(gameactivity,user2+" Win", Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(gameactivity,user1+" Win", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Finishes a drag; before the game starts it runs the opening roll instead, and while a vido
     * dialog waits it shows that dialog.
     */
    @Override
    public void up(float x,float y){
        if(!isvido) {
            if (start) {
                if (selectcell != null && selectpawn != null) {

                Cell newcell;

                // In receive mode a drop off the board means the tray.
                if (mode == Mode.receive) {
                    newcell = getCell((int) x, (int) y);
                    if (newcell == null) newcell = receive;
                } else newcell = getCell((int) x, (int) y);

                if (newcell != null && isValidMove(newcell) && !GameOver()) {
                    if (soundactive) soundPool.play(move, Volume, Volume, 1, 0, 1.0f);
                    // brokenPawn inspects the cell's first pawn, so it runs before the mover is
                    // added.
                    brokenPawn(newcell, player, otherplayer);
                    newcell.add(selectpawn);
                    // Dice used: the index distance in normal mode, e.g. index 5 to 12 erases 7,
                    // which takes both dice of [3,4] through the running sum. A drop on the tray
                    // uses the pawn's point number, e.g. point 4 erases a 4 or else a larger die.
                    if (mode == Mode.normal) {
                        erasenumber(Math.abs(selectcell.index - newcell.index));
                    } else if (mode == Mode.receive) {
                        if (newcell instanceof Receive) erasenumber(selectcell.receiveindex);
                        else erasenumber(Math.abs(selectcell.index - newcell.index));
                    } else {
                        erasenumber(Math.abs(selectcell.index - newcell.index) + 1);
                        // Broken mode ends as soon as this bar is empty, so later drops this turn
                        // use getCell; changeMode then sets the side's own mode.
                        if (selectcell.pawnarray.isEmpty()) mode = Mode.normal;
                    }

                    // Modes and then highlights are refreshed after every move, since a hit or a
                    // pawn reaching home can change them.
                    changeMode();
                    asingmentcellnormal();
                    asingmentpawnlnormal();
                    asingmentpawnposible();

                } else if (!isvido) {
                    // pawn original place
                    if (selectcell != null) selectcell.add(selectpawn);
                    Toast.makeText(gameactivity, "Invalit Move", Toast.LENGTH_LONG).show();
                    asingmentcellnormal();
                }

                // Once the dice are used up or nothing is playable, the side has finished a turn,
                // which allows its vido touches from now on, and game() hands the turn over.
                if (EmptyNumberList()) {
                    if(userplayer)useronemove = true;
                    else computeronemove = true;

                    changeMode();
                    game();
                    asingmentcellnormal();
                    asingmentpawnlnormal();
                    asingmentpawnposible();
                }
                }

            } else {

                // Opening roll: the left die is shown for the computer side and the right for the
                // user; after a 2-second pause the higher die picks who starts, and that side
                // rolls again for its first turn.
                leftMembrane.computeruser = true;
                leftMembrane.set();
                rightMembrane.computeruser = false;
                rightMembrane.set();
                randomnumber();
                if (soundactive) soundPool.play(roll, Volume, Volume, 1, 0, 1.0f);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(GameActivity.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (leftMembrane.getValue() > rightMembrane.getValue()) {
                    startplayer = false;
                    Toast.makeText(gameactivity, user2 + " Start", Toast.LENGTH_LONG).show();
                    randomnumber();
                    leftMembrane.computeruser = true;
                    leftMembrane.set();
                    rightMembrane.computeruser = true;
                    rightMembrane.set();
                    gameactivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameactivity.computerscore.setBackgroundColor(Color.RED);
                            gameactivity.userscore.setBackgroundColor(Color.BLACK);
                        }
                    });
                    if (soundactive) soundPool.play(drop, Volume, Volume, 1, 0, 1.0f);
                    userplayer = false;
                    player = Pawn.computer;
                    otherplayer = Pawn.user;
                    mode = computermode;
                    asingmentpawnposible();
                    start = true;
                } else if (leftMembrane.getValue() < rightMembrane.getValue()) {
                    // The user branch does not set userplayer, player or otherplayer; it relies on
                    // them naming the user, as their initial values do.
                    startplayer = true;
                    Toast.makeText(gameactivity, user1 + " Start", Toast.LENGTH_LONG).show();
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
                    if (soundactive) soundPool.play(drop, Volume, Volume, 1, 0, 1.0f);
                    mode = usermode;
                    asingmentpawnposible();
                    start = true;

                } else {
                    // A tie leaves start false, so the next release rolls again.
                    Toast.makeText(gameactivity, "Equal, click again", Toast.LENGTH_LONG).show();
                }
            }
        }else{
            // Ok sets okvido and clears isvido so play resumes. No sets okvido false, adds a point
            // to the side to move, the one whose touch set isvido, and calls game(), which then
            // sees GameOver and skips givepoint.
            if(isvido){
                AlertDialog dialog = new AlertDialog.Builder(gameactivity).create();
                dialog.setTitle("Save Dialog");
                dialog.setMessage("do you save game?");
                dialog.setButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyPanel.game.okvido=true;
                        isvido = false;
                    }
                });
                dialog.setButton2("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyPanel.game.okvido=false;
                        if(userplayer) {
                            Game.userpoint++;
                        }
                        else {
                            Game.computerpoint++;
                        }
                        game();
                    }
                });
                dialog.show();
            }
        }

        // Clearing the selection ends the drag, so move() leaves the pawn alone.
        selectcell=null;
        selectpawn=null;
    }

    /**
     * Drags the lifted pawn, keeping the touch offset from down(); right and bottom are recomputed
     * from the saved size.
     */
    @Override
    public void move(float x,float y) {
        if (selectpawn != null&&!GameOver()){

            selectpawn.left = (int)(x - farkx);
            selectpawn.top = (int)(y - farky);
            selectpawn.width = selectpawn.left + cwidth;
            selectpawn.height = selectpawn.top + cheight;

        }
    }

    /**
     * When the user moves, a computer pawn goes on uservido, otherwise a user pawn goes on
     * computervido. vido is then set, the turn passes through game(), and okvidoImageView is
     * hidden on the UI thread.
     */
    @Override
    public void setVido(){
       if(userplayer){

           Pawn pawn = new Pawn(Pawn.computer);
           uservido.add(pawn);

       }else{

           Pawn pawn = new Pawn(Pawn.user);
           computervido.add(pawn);
       }

       vido = true;
       gameactivity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               Toast.makeText(gameactivity,"vido ok",Toast.LENGTH_LONG).show();
           }
       });
        game();
        gameactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameactivity.okvidoImageView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Draws in layers: points with their pawns, dice, trays, bars, then the vido cubes and, while
     * vido is false, the vido button bitmap stretched into its box. Cubes and button are skipped
     * in the Crawford game.
     */
    @Override
    public void draw(Canvas canvas){
        for(int  i=0;i<2;i++){
            for(int j=0;j<12;j++){
                    grid[i][j].draw(canvas);
            }
        }

        leftMembrane.Draw(canvas);
        rightMembrane.Draw(canvas);

        leftreceive.draw(canvas);
        rightreceive.draw(canvas);

        upbroken.draw(canvas);
        downbroken.draw(canvas);

        if(crawfordgame!=1) {
            uservido.draw(canvas);
            computervido.draw(canvas);
            if (!vido) {
                canvas.drawBitmap(Pawn.vidobitmap1, new Rect(0, 0,
                        Pawn.vidobitmap1.getWidth(), Pawn.vidobitmap1.getHeight()), new RectF(vidoleft, vidotop, vidowidth, vidoheight), null);
            }
        }
    }

   /**
    * i is the column (0..11) and j the row (0..1), the reverse of grid's index order.
    */
   public boolean isGrid(int i,int j){
        return (i>=0&&i<12&&j>=0&&j<2);
    }

}
