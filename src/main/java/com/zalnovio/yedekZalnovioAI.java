/*
 * Picks a computer move for a backgammon-style game by searching a tree of move sequences on a
 * private copy of the board. The constructor copies the 24 points, both bars and both borne-off
 * holders into grid, and gives each point its scoring weights. alphabeta drives alphabetahelper,
 * which alternates computer and user plies. getPosibleMoves asks isPosibleMove for each starting
 * point; isPosibleMove fills the shared moves list by applying and undoing steps on grid through
 * MakeMove and UndoMove, and each sequence found becomes a child Node. Leaves are scored by
 * positionEvaluate from the computer's side, and alphabeta returns the best root child, so an
 * instance must be constructed before alphabeta is called.
 */
package com.zalnovio;

import java.util.ArrayList;

/**
 * Each instance copies the board once and then works on that copy, so the caller's points are
 * never moved by the search. The dice in listnumber are used for every ply, user and computer
 * alike.
 */
public class yedekZalnovioAI {

    /**
     * alphabetahelper scores a node when the depth it has reached equals this value; the
     * constructor replaces the default of 2.
     */
    int deep = 2;
    /**
     * isPosibleMove keeps only 1 for the user and only -1 for the computer. The user therefore
     * moves toward index 23 and the computer toward index 0.
     */
    private final byte[] direction = {1, -1};//1 ise yukarı... -1 ise aşşağı doğrudur
    /**
     * Points 0 to 23, then cell 24 is the user bar, 25 the computer bar, 26 the user's borne-off
     * pawns and 27 the computer's borne-off pawns.
     */
    Cell[] grid;
    /**
     * Second copy of the 24 points with fresh Pawn objects, filled in the constructor next to
     * grid.
     */
    Cell[] pipgrid;
    /**
     * isPosibleMove replaces this list on each call, and getPosibleMoves turns its contents into
     * nodes straight after. GeneratorBroken appends to the same list during that call.
     */
    ArrayList<ArrayList<Move>> moves;//hamledizilerinin tutulduğu dizi
    /**
     * Holds grid[23] down to grid[18], so computerarea[i] is i+1 steps from the point where the
     * user bears off. The computer's bar entry for die n lands on computerarea[n-1].
     */
    Cell[] computerarea;
    /**
     * Holds grid[0] to grid[5]. userarea[i] is i+1 steps from where the computer bears off, and
     * the user's bar entry for die n lands on userarea[n-1].
     */
    Cell[] userarea;
    /**
     * Highest root-child score, reset and refilled by each alphabeta call.
     */
    int maxscore;
    Node selectnode;//seçilen kök değerin alt düğümlerinden olan
    public Broken userbroken;
    public Receive userreceive;
    public Broken computerbroken;
    public Receive computerreceive;
    /**
     * isPosibleMove reads this field for user plies and computermode for computer plies.
     */
    public UserComputerGameEngineZalnovio.Mode usermode;
    public UserComputerGameEngineZalnovio.Mode computermode;
    /**
     * Dice for the turn being searched. getPosibleMoves passes the same list to isPosibleMove for
     * both players.
     */
    public ArrayList<Integer> listnumber;
    /**
     * The board passed to the constructor, kept by reference. Only brokeable reads it; the search
     * changes grid instead.
     */
    private final Cell[] maingrid;
    /**
     * The bars and borne-off cells get new lists holding the caller's Pawn objects. Points 0 to 23
     * get new lists of new Pawn objects of the same player. Pawns can then be moved between lists
     * during the search without changing the caller's cells.
     */
    public yedekZalnovioAI(Cell[] grid,int deep,ArrayList<Integer> listnumber,UserComputerGameEngineZalnovio.Mode mode,Broken userbroken,Broken computerbroken,
                             Receive userreceive, Receive computerreceive
    ) {
        this.deep=deep;
        // root belongs to the user, so alphabetahelper makes the computer the side to move at the
        // first ply.
        root=new Node(Pawn.user);
        this.maingrid=grid;
        this.grid=new Cell[28];
        pipgrid=new Cell[24];
        this.listnumber=listnumber;
        this.computermode=mode;
        // MakeMove sends a pawn hit by a user move to cell 25 and a pawn hit by a computer move to
        // cell 24, so these two cells are the bars of the hit side.
        this.grid[24]=new Cell(24,24,1);
        this.grid[24].pawnarray=new ArrayList();
        this.grid[24].index=24;    
        
        for (int i = 0; i <userbroken.pawnarray.size();i++) {
            this.grid[24].pawnarray.add(userbroken.pawnarray.get(i));
        }
        
        this.grid[25]=new Cell(25,25,1);
        this.grid[25].pawnarray=new ArrayList();
        this.grid[25].index=25;
        for (int i = 0; i <computerbroken.pawnarray.size();i++) {
            this.grid[25].pawnarray.add(computerbroken.pawnarray.get(i));
        }
        
        this.grid[26]=new Cell(26,26,1);
        this.grid[26].pawnarray=new ArrayList();
        this.grid[26].index=26;
        for (int i = 0; i <userreceive.pawnarray.size();i++) {
            this.grid[26].pawnarray.add(userreceive.pawnarray.get(i));
        }
        
        this.grid[27]=new Cell(27,27,1);
        this.grid[27].pawnarray=new ArrayList();
        this.grid[27].index=27;
        for (int i = 0; i <computerreceive.pawnarray.size();i++) {
            this.grid[27].pawnarray.add(computerreceive.pawnarray.get(i));
        }
    // pipgrid repeats the point copy below with its own Pawn objects, so changes to grid never
    // reach it.
    for (int i = 0; i <24;i++) {
            pipgrid[i]=new Cell(grid[i].x,grid[i].y,grid[i].zone);
            pipgrid[i].pawnarray=new ArrayList();
            pipgrid[i].index=grid[i].index;
            pipgrid[i].receiveindex=grid[i].receiveindex;
            for (int j = 0; j < grid[i].pawnarray.size(); j++) {
               Pawn pawn= grid[i].pawnarray.get(j);
               pipgrid[i].pawnarray.add(new Pawn(pawn.player));
            }
        }
    
        // Reads from the constructor parameter grid, not this.grid, so only the caller's first 24
        // cells are needed.
        for (int i = 0; i <24;i++) {
            this.grid[i]=new Cell(grid[i].x,grid[i].y,grid[i].zone);
            this.grid[i].pawnarray=new ArrayList();
            this.grid[i].index=grid[i].index;
            this.grid[i].receiveindex=grid[i].receiveindex;
            for (int j = 0; j < grid[i].pawnarray.size(); j++) {
               Pawn pawn= grid[i].pawnarray.get(j);
               this.grid[i].pawnarray.add(new Pawn(pawn.player));
            }
        }
        
        // k counts up while i counts down, so computerarea[0] is grid[23] and computerarea[5] is
        // grid[18].
        int k=0;
        computerarea=new Cell[6];
        for (int i = 23; i >=18;i--,k++) {
            this.computerarea[k]=this.grid[i];
        }
        
        k=0;
        userarea=new Cell[6];
        for (int i = 0; i <6;i++,k++) {
            this.userarea[k]=this.grid[i];
        }
        
        // Each quarter of the board gets a weight: 4 for 0 to 5, 3 for 6 to 11, 2 for 12 to 17 and
        // 1 for 18 to 23. positionEvaluate adds pawn count times this weight when the sides can
        // still meet.
        for (int i = 0; i <6;i++) {
            this.grid[i].zonepoint=4;
        }
        
        for (int i = 6; i <12;i++) {
            this.grid[i].zonepoint=3;
        }

        for (int i = 12; i <18;i++) {
            this.grid[i].zonepoint=2;
        }

        for (int i = 18; i <24;i++) {
            this.grid[i].zonepoint=1;
        }
        // k is not changed in this loop, so all six points 0 to 5 get point 19.
        k=19;
        for (int i = 0; i <6;i++) {
            this.grid[i].point=k;
        }
        
        
        // point falls by one per index, from 18 at grid[6] to 1 at grid[23], that is 24 minus the
        // index. Together with 19 on grid[0..5], a computer pawn counts more the nearer it is to
        // index 0; grid[10], for example, gives 14.
        k=18;
        for (int i = 6; i <24;i++,k--) {
            this.grid[i].point=k;
        }

    }
    /**
     * Ownership is read from the first pawn only, which relies on a point holding one side's pawns
     * at a time. A null cell, an empty point or a null first pawn gives false.
     */
    public boolean legalCell(Cell cell,int player) {
        if (null == cell) {
            return false;
        }
        if (cell.pawnarray.size() == 0) {
            return false;
        } else {
            // Index 0 decides the owner here, as in ReturnMove, legalReceive and the scoring code.
            Pawn p = cell.pawnarray.get(0);
            if (p == null) {
                return false;
            } else {
                if (p.player == player) {
                    return true;
                } else {
                    return false;
                }
            }
        }

    
    }
    /**
     * For each occupied point of player, the next three occupied points above it become end1 to
     * end3, null when fewer exist. Each recorded sequence becomes a Node whose undo and redo
     * lists hold the same steps, linked to parent.
     */
    public void getPosibleMoves(Node parent,int player) {

        Cell first, end3, end2, end1;

        for (int i = 0; i < 24; i++) {
            if (legalCell(grid[i], player )) {
                first = grid[i];
                end1 = null;
                end2 = null;
                end3 = null;
                // j carries across the three scans, so end2 is always above end1 and end3
                // above end2.
                int j = i + 1;
                for (; j < 24; j++) {
                    if (legalCell(grid[j], player )) {
                        end1 = grid[j];
                        j++;
                        break;
                    }
                }

                for (; j < 24; j++) {
                    if (legalCell(grid[j], player )) {
                        end2 = grid[j];
                        j++;
                        break;
                    }
                }

                for (; j < 24; j++) {
                    if (legalCell(grid[j], player )) {
                        end3 = grid[j];
                        break;
                    }
                }

                
                // isPosibleMove rewrites the moves field on every call, so the nodes for this
                // starting point must be built here, before the next i.
                if (isPosibleMove(parent,player, first, end1, end2, end3, listnumber)) {
                    if (!moves.isEmpty()) {
                        for (int m = 0; m < moves.size(); m++) {
                            ArrayList<Move> movearray=moves.get(m);
                            Node node=new Node(player);
                            // undo and redo get separate NodeUndo objects with the same two
                            // indices and hit flag, in the order the steps were found.
                            for (int n = 0; n < movearray.size(); n++) {
                                Move move=movearray.get(n);
                                node.undo.add(new NodeUndo(move.firstindex, move.endindex, move.broken));
                                node.redo.add(new NodeUndo(move.firstindex, move.endindex, move.broken));
                            }
                            node.parent=parent;
                            parent.pmove.add(node);
                        }
    
                    }
                
                
                }

            }
        }

    }

    /**
     * Counts only player's pawns in receiveArea plus every pawn in receive; 15 is a full side, so
     * true means all of player's pawns are home or borne off. A count above 15 also gives false.
     */
    public boolean isReceive(Cell[] receiveArea,Cell receive,int player) {

        // A point counts only when its first pawn belongs to player; the opponent's points in
        // receiveArea add nothing.
        int c=0;
        for (int i = 0; i < receiveArea.length; i++) {
            Cell cell = receiveArea[i];
            if (!cell.pawnarray.isEmpty()) {
                if (cell.pawnarray.get(0).player==player) {
                    c+=cell.pawnarray.size();
                }
            }
        }

        // receive is counted whole without checking owners. Callers pass the player's own
        // borne-off cell, grid[26] or grid[27].
        c+=receive.pawnarray.size();

        if(c==15){
            return true;
        }else{
            return false;
        }
    }
    // Modeli hareket ettiren metot
    public void MakeMove(Move move){
        // A null move does nothing, which lets callers apply and undo candidates without checking
        // them first.
        if (move == null) {
            return;
        }
        // The single hit pawn is lifted to the bar of the mover's opponent, grid[24] for the user
        // and grid[25] for the computer, before the mover lands, so the target holds only the
        // mover afterwards.
        if (move.broken) {
            Pawn pawn=grid[move.endindex].pawnarray.get(0);
            grid[grid[move.firstindex].pawnarray.get(0).player==Pawn.user?25:24].pawnarray.add(pawn);
            grid[move.endindex].pawnarray.remove(0);
        }
        // The mover is taken from index 0 and appended at the target. An empty source point throws
        // IndexOutOfBoundsException from get(0).
        Pawn pawn = grid[move.firstindex].pawnarray.get(0);
        grid[move.endindex].pawnarray.add(pawn);
        grid[move.firstindex].pawnarray.remove(0);
    } 
    // Modeli bir önceki işleme döndüren metot

    public void UndoMove(Move move){
    
        // Reverses MakeMove in the opposite order: the mover goes back first, then the last pawn
        // on the opponent's bar, the hit one, returns to the target. Moves made in a row must be
        // undone last-first, or a hit pawn is put back under the wrong mover.
        if(move==null){
            return;
        }
        
            // Any pawn on the target can go back, since after MakeMove the target holds only the
            // mover's side.
            Pawn pawn=grid[move.endindex].pawnarray.get(0);
            grid[move.firstindex].pawnarray.add(pawn);
            grid[move.endindex].pawnarray.remove(0);
            if (move.broken) {
                // The bar is chosen from the returning pawn's player by the same rule as MakeMove:
                // user to 25, computer to 24.
                int bar=pawn.player==Pawn.user?25:24;
                Pawn pawn2=grid[bar].pawnarray.remove(grid[bar].pawnarray.size()-1);
                grid[move.endindex].pawnarray.add(pawn2);
            }
    
    }
    /**
     * Fills the field moves with move sequences for player from first and the three points above
     * it, for the current dice, and returns true when at least one was found. Steps made during
     * the search are undone before return, the rlist steps at the very end.
     */
    public boolean isPosibleMove(Node node,int player,  Cell first, Cell end1, Cell end2, Cell end3, ArrayList<Integer> dicenumber ){
           
        Cell receivearea[],brokenarea[],brokencell,receive,target;
        int broken;
        Integer sumnumber,turn;
        UserComputerGameEngineZalnovio.Mode mode;
        Move m1,m2,m3,m4,m5,m6,m7,m8;
        m1=m2=m3=m4=m5=m6=m7=m8=null;
        int brokenplace,receiveplace;
        // Sırası gelen oyuncuya göre rakip, bölgeler ve kırık/toplama hücreleri seçiliyor
        if (player==Pawn.computer) {
            // For the computer the opponent is the user, bar entries come from cell 25 into
            // computerarea, and bearing off goes from userarea into 27. The user is the mirror:
            // bar 24, entry into userarea, home in computerarea, off into 26.
            broken = Pawn.user;
            mode=computermode;
            receivearea=userarea;
            brokenarea=computerarea;
            brokenplace=25;
            receiveplace=27;
        } else {
            broken = Pawn.computer;
            mode=usermode;
            receivearea=computerarea;
            brokenarea=userarea;
            brokenplace=24;
            receiveplace=26;
        }
        // A new list is made on each call, so the caller reads only the sequences for this first,
        // end1, end2 and end3.
        moves=new ArrayList();
        boolean cift=false;
        // Doubles are detected from the first two dice only, so both [4,4,4,4] and [4,4] set cift.
        if (dicenumber.size() >=2) {
            if (dicenumber.get(0) == dicenumber.get(1)) {
                cift=true;
            }
        }
        // For [4,4,4,4] dicetotal is 16, so dicetotal/4 is 4 and dicetotal/2 is 8. For [4,4] it is
        // 8: dicetotal/2 is 4 and dicetotal/4 is 2, a value the running sum never reaches.
        int dicetotal=0;
        for (int i = 0; i < dicenumber.size(); i++) {
            dicetotal+=dicenumber.get(i);
        }
        // Bu için için kalan doğrudaki taşların uygun boş hamlelerinin bulunduğu kısımdır
        t:
        for (int i = 0; i < direction.length; i++) {
            // Only one pass of this loop runs per player, because the other direction is skipped
            // for each side.
            byte d = direction[i]; // yönü belirleyition
            if ((player == Pawn.user && d == -1) || (player == Pawn.computer && d == 1)) {
                continue t;
            }
            // Running sum of the dice up to and including j, reset for the pass.
            sumnumber=0;
            // mlist gathers bar entries in broken mode until every bar pawn has one.
            ArrayList<Move> mlist=new ArrayList();
            // rlist gathers the steps made once all pawns are home. They stay applied while later
            // dice are examined and are undone together after the dice loop.
            ArrayList<Move> rlist=new ArrayList();
            j:
            for (int j = 0; j < dicenumber.size(); j++) {
                // Uygun boş hamli noktasını bulma kısmıdır(moves)

                // Eğer oyun normal bir oyun ise
                if (mode == UserComputerGameEngineZalnovio.Mode.normal) {

                    // mode is a local copy. When a step brings the last pawn home it switches to
                    // receive, and the remaining dice go to the receive branch below.
                    if (cift) {
                        sumnumber+=dicenumber.get(j);

                        // With [4,4,4,4] this holds at j=1, where the sum is 8: two pawns from
                        // first each travel 8.
                        if(sumnumber==dicetotal/2){
                            m1=ReturnMove(first, d, sumnumber, broken);

                            // m1 is applied first so first must still hold a second pawn, and m2
                            // is judged on the board after m1.
                            MakeMove(m1);
                            // m1 is applied first, so first must still hold a second pawn, and m2
                            // is judged on the board after m1.
                            if (m1!=null&& !first.pawnarray.isEmpty()) {
                                m2=ReturnMove(first, d, sumnumber, broken);
                                if (m1!=null && m2!=null) {
                                    ArrayList<Move> a=new ArrayList();
                                    a.add(m1);
                                    a.add(m2);
                                    moves.add(a);
                                }
                            }
                            UndoMove(m1);
                        }


                        // With [4,4,4,4] this holds at j=0. First four single 4-steps from first
                        // are tried, then two from first and two from end1.
                        if(sumnumber==dicetotal/4){

                            m2=null;
                            m3=null;
                            m1=ReturnMove(first, d, sumnumber, broken);

                            MakeMove(m1);
                            if (m1!=null && !first.pawnarray.isEmpty()) {
                                m2=ReturnMove(first, d, sumnumber, broken);
                                MakeMove(m2);
                                if (m1!=null && m2!=null && !first.pawnarray.isEmpty()) {
                                    m3=ReturnMove(first, d, sumnumber, broken);
                                    MakeMove(m3);
                                    if (m1!=null && m2!=null && m3!=null && !first.pawnarray.isEmpty()) {
                                        m4=ReturnMove(first, d, sumnumber, broken);

                                        if (m1!=null && m2!=null && m3!=null && m4!=null) {
                                            ArrayList<Move> a=new ArrayList();
                                            a.add(m1);
                                            a.add(m2);
                                            a.add(m3);
                                            a.add(m4);
                                            moves.add(a);
                                        }
                                    }
                                }
                            }

                            // m4 was never applied, so only m3, m2 and m1 are undone, newest
                            // first. Null moves are skipped inside UndoMove.
                            UndoMove(m3);
                            UndoMove(m2);
                            UndoMove(m1);

                            // In this pattern m2 is checked but never applied, so only m3 and m1
                            // are undone afterwards.
                            m3=null;
                            m1=ReturnMove(first, d, sumnumber, broken);
                            MakeMove(m1);
                            if (m1!=null && !first.pawnarray.isEmpty()) {
                                m2=ReturnMove(first, d, sumnumber, broken);
                                if (m1!=null && m2!=null) {
                                    m3=ReturnMove(end1, d, sumnumber, broken);
                                    MakeMove(m3);
                                    if (m3!=null && !end1.pawnarray.isEmpty()) {
                                        m4=ReturnMove(end1, d, sumnumber, broken);
                                        if (m1!=null && m2!=null && m3!=null && m4!=null) {
                                            ArrayList<Move> a=new ArrayList();
                                            a.add(m1);
                                            a.add(m2);
                                            a.add(m3);
                                            a.add(m4);
                                            moves.add(a);
                                        }
                                    }
                                }
                            }

                            UndoMove(m3);
                            UndoMove(m1);

                        }

                        // One pawn from first moves the running total; the k, l and m loops below
                        // chain further points for the dice after j.
                        m1=ReturnMove(first, d, sumnumber, broken);
                        MakeMove(m1);
                        // One pawn covering the whole roll, for example 16 with [4,4,4,4], is
                        // recorded as a sequence of its own and undone at once.
                        if (sumnumber ==dicetotal && m1!=null) {
                            ArrayList<Move> a=new ArrayList();
                            a.add(m1);
                            moves.add(a);
                            UndoMove(m1);
                        } else if (m1!=null && isReceive(receivearea, grid[receiveplace], player)) {
                            mode=UserComputerGameEngineZalnovio.Mode.receive;
                            rlist.add(m1);
                        } else {
                            UndoMove(m1);
                            // m1 is undone here but kept in the variable. It is re-applied before
                            // each k candidate, so end1's step is made on the board after m1.
                            Integer sumnum2=0;
                            k2:
                            for (int k = j+1; k < dicenumber.size(); k++) {
                                sumnum2+=dicenumber.get(k);
                                m2 = ReturnMove(end1, d, sumnum2, broken);
                                MakeMove(m1);
                                MakeMove(m2);
                                if (sumnumber+sumnum2==dicetotal && m1!=null && m2!=null) {

                                    ArrayList<Move> a=new ArrayList<Move>();
                                    a.add(m1);
                                    a.add(m2);
                                    moves.add(a);
                                    UndoMove(m2);
                                    UndoMove(m1);
                                } else if (m1!=null && m2!=null && isReceive(receivearea, grid[receiveplace], player)) {
                                    mode=UserComputerGameEngineZalnovio.Mode.receive;
                                    rlist.add(m1);
                                    rlist.add(m2);
                                    // j is set to the last die used, so the outer loop's increment
                                    // carries on with the next die in bear-off mode.
                                    j=k;
                                    break k2;
                                } else {
                                    UndoMove(m2);
                                    UndoMove(m1);

                                    Integer sumnum3=0;
                                    // Same pattern one level deeper: end2 takes the dice after k.
                                    // Reaching home stops every inner loop through the k2 label.
                                    for (int l = k+1; l < dicenumber.size(); l++) {
                                        sumnum3+=dicenumber.get(l);
                                        m3 = ReturnMove(end2, d, sumnum3, broken);
                                        MakeMove(m1);
                                        MakeMove(m2);
                                        MakeMove(m3);

                                        if (sumnumber+sumnum2+sumnum3==dicetotal && m1!=null && m2!=null && m3!=null) {
                                            ArrayList<Move> a=new ArrayList<Move>();
                                            a.add(m1);
                                            a.add(m2);
                                            a.add(m3);
                                            moves.add(a);
                                            UndoMove(m3);
                                            UndoMove(m2);
                                            UndoMove(m1);
                                        } else if (m1!=null && m2!=null && m3!=null && isReceive(receivearea, grid[receiveplace], player)) {
                                            mode=UserComputerGameEngineZalnovio.Mode.receive;
                                            rlist.add(m1);
                                            rlist.add(m2);
                                            rlist.add(m3);
                                            j=l;
                                            break k2;
                                        } else {
                                            UndoMove(m3);
                                            UndoMove(m2);
                                            UndoMove(m1);

                                            // The last level pairs end3 with one die at a time
                                            // after l, each giving one candidate sequence.
                                            for (int m = l+1; m < dicenumber.size(); m++) {
                                                m4 = ReturnMove(end3, d, dicenumber.get(m), broken);
                                                if (m1!=null && m2!=null && m3!=null && m4!=null ) {
                                                    ArrayList<Move> a=new ArrayList();
                                                    a.add(m1);
                                                    a.add(m2);
                                                    a.add(m3);
                                                    a.add(m4);
                                                    moves.add(a);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Three more doubles patterns, each using one die per step: first, first,
                        // end1, end2; then first, end1, end1, end2; then first, first, first,
                        // end1. If a step brings every pawn home, the steps so far stay applied in
                        // rlist.
                        if (sumnumber==(dicetotal/4) && mode!=UserComputerGameEngineZalnovio.Mode.receive) {

                            m3=null;
                            m4=null;
                            m2=ReturnMove(first, d, sumnumber, broken);
                            MakeMove(m2);
                            if (m2!=null && !first.pawnarray.isEmpty() ) {
                                m3=ReturnMove(first, d, sumnumber, broken);
                                MakeMove(m3);
                                if (m2!=null && m3!=null && isReceive(receivearea, grid[receiveplace], player)) {
                                    mode=UserComputerGameEngineZalnovio.Mode.receive;
                                    rlist.add(m2);
                                    rlist.add(m3);
                                    m4=null;
                                    // Two dice used, so j=1 makes bearing off resume at the third
                                    // die.
                                    j=1;
                                } else{
                                    m4=ReturnMove(end1, d, sumnumber, broken);
                                    MakeMove(m4);
                                    if (m2!=null && m3!=null && m4!=null && isReceive(receivearea, grid[receiveplace], player)) {
                                        mode=UserComputerGameEngineZalnovio.Mode.receive;
                                        rlist.add(m2);
                                        rlist.add(m3);
                                        rlist.add(m4);
                                        // Three dice used, so j=2 makes bearing off resume at the
                                        // fourth die.
                                        j=2;
                                    } else{
                                        m5=ReturnMove(end2, d, sumnumber, broken);

                                        if (m2!=null && m3!=null && m4!=null && m5!=null) {
                                            ArrayList<Move> a=new ArrayList();
                                            a.add(m2);
                                            a.add(m3);
                                            a.add(m4);
                                            a.add(m5);
                                            moves.add(a);
                                        }
                                    }
                                }
                            }
                            // Steps are undone only when the pattern did not switch to receive;
                            // after a switch they stay in rlist for the final undo.
                            if (mode!=UserComputerGameEngineZalnovio.Mode.receive) {
                                UndoMove(m4);
                                UndoMove(m3);
                                UndoMove(m2);
                            }

                            if (mode!=UserComputerGameEngineZalnovio.Mode.receive) {

                                m6=null;
                                m7=null;
                                m5=ReturnMove(first, d, sumnumber, broken);
                                MakeMove(m5);
                                if (m5!=null) {
                                    m6=ReturnMove(end1, d, sumnumber, broken);
                                    MakeMove(m6);
                                    if (m6!=null && !end1.pawnarray.isEmpty()) {
                                        m7=ReturnMove(end1, d, sumnumber, broken);
                                        MakeMove(m7);
                                        if (m5!=null && m6 !=null && m7 != null && isReceive(receivearea, grid[receiveplace], player)) {
                                            mode=UserComputerGameEngineZalnovio.Mode.receive;
                                            rlist.add(m5);
                                            rlist.add(m6);
                                            rlist.add(m7);
                                            j=2;
                                        }else {
                                            m8=ReturnMove(end2, d, sumnumber, broken);
                                            if (m5!=null && m6 !=null && m7 != null && m8!=null ) {
                                                ArrayList<Move> b=new ArrayList();
                                                b.add(m5);
                                                b.add(m6);
                                                b.add(m7);
                                                b.add(m8);
                                                moves.add(b);
                                            }
                                        }
                                    }
                                }
                                if (mode!=UserComputerGameEngineZalnovio.Mode.receive) {
                                    UndoMove(m7);
                                    UndoMove(m6);
                                    UndoMove(m5);
                                }
                            }

                            if (mode!=UserComputerGameEngineZalnovio.Mode.receive) {

                                m6=null;
                                m7=null;
                                m5=ReturnMove(first, d, sumnumber, broken);
                                MakeMove(m5);
                                if (m5!=null && !first.pawnarray.isEmpty()) {
                                    m6=ReturnMove(first, d, sumnumber, broken);
                                    MakeMove(m6);
                                    if (m6 !=null  &&!first.pawnarray.isEmpty()) {
                                        m7=ReturnMove(first, d, sumnumber, broken);
                                        MakeMove(m7);
                                        if (m5!=null && m6 !=null && m7 != null && isReceive(receivearea, grid[receiveplace], player)) {
                                            mode=UserComputerGameEngineZalnovio.Mode.receive;
                                            rlist.add(m5);
                                            rlist.add(m6);
                                            rlist.add(m7);
                                            j=2;
                                        }else {
                                            m8=ReturnMove(end1, d, sumnumber, broken);
                                            if (m5!=null && m6 !=null && m7 != null && m8!=null ) {
                                                ArrayList<Move> b=new ArrayList();
                                                b.add(m5);
                                                b.add(m6);
                                                b.add(m7);
                                                b.add(m8);
                                                moves.add(b);
                                            }
                                        }
                                    }
                                }
                                if (mode!=UserComputerGameEngineZalnovio.Mode.receive) {
                                    UndoMove(m7);
                                    UndoMove(m6);
                                    UndoMove(m5);
                                }
                            }
                        }

                    } else {

                        // Example with [3,5]: at j=0 first moves 3 and end1 tries 5, and two
                        // pawns from first try one die each; at j=1 sumnumber is 8 and one pawn
                        // moving 8 is recorded.
                        sumnumber+=dicenumber.get(j);
                        // Each die is tried alone for first; the running sum is kept only for the
                        // single-pawn move at the last die.
                        m1=ReturnMove(first, d, dicenumber.get(j), broken);
                        MakeMove(m1);
                        // A move that brings every pawn home switches this pass to receive, with
                        // m1 left applied for the following dice.
                        if (m1!=null && isReceive(receivearea, grid[receiveplace], player)) {
                            mode=UserComputerGameEngineZalnovio.Mode.receive;
                            rlist.add(m1);
                        } else {
                            UndoMove(m1);
                            // m2 is judged without m1 on the board, and k runs over every die but
                            // j. With [3,5], the pairs 3-then-5 and 5-then-3 therefore both appear
                            // across the two values of j.
                            for (int k = 0; k < dicenumber.size(); k++) {
                                if (j!=k) {
                                    m2=ReturnMove(end1, d, dicenumber.get(k), broken);
                                    if (m1!=null && m2!=null) {
                                        ArrayList<Move> a=new ArrayList();
                                        a.add(m1);
                                        a.add(m2);
                                        moves.add(a);
                                    }
                                }
                            }
                        }

                        if (mode!=UserComputerGameEngineZalnovio.Mode.receive) {
                            // Two pawns from first, one per die, so first must still hold a pawn
                            // after m2 is applied.
                            m2=ReturnMove(first, d, dicenumber.get(j), broken);
                            MakeMove(m2);
                            if (m2!=null && !first.pawnarray.isEmpty()) {
                                for (int k = 0; k < dicenumber.size(); k++) {
                                    if (j!=k) {
                                        m3=ReturnMove(first, d, dicenumber.get(k), broken);
                                        if (m2!=null && m3!=null) {
                                            ArrayList<Move> a=new ArrayList();
                                            a.add(m2);
                                            a.add(m3);
                                            moves.add(a);
                                        }
                                    }
                                }
                            }
                            UndoMove(m2);
                        }

                        if (j==dicenumber.size()-1) {
                            m2=ReturnMove(first, d, sumnumber, broken);
                            if (m2!=null) {
                                ArrayList<Move> a=new ArrayList();
                                a.add(m2);
                                moves.add(a);
                            }
                        }
                    }

                }

                else if (mode == UserComputerGameEngineZalnovio.Mode.broken) {

                  
                        // brokenindex counts the bar pawns not yet entered in mlist, so it reaches
                        // zero once every bar pawn has an entry. Short of that, entries are
                        // recorded once mlist has one entry per die or the last die is reached.
                        int brokenindex=grid[brokenplace].pawnarray.size()-mlist.size();
                        // kastaki herbir sayı için bir tarama yapılıyor
                        turn=dicenumber.get(j);
                        // A bar pawn enters on brokenarea[die-1]; dice outside 1 to 6 are skipped.
                        int index = turn - 1;
                        if (index < 0 || index > 5) {
                            continue;
                        }
                        // Hangi bölgeye göre tarama yaptığımız

                        brokencell=brokenarea[index];

                        // Entry follows the landing rules of ReturnMove: an empty or own point
                        // enters, a lone opponent is hit, and two or more opponent pawns block
                        // with m left null.
                        Move m=null;
                        // Eğer hanedeki index veya nokta boş ise
                        if (brokencell.pawnarray.size() == 0) {
                             m = new Move(brokenplace, brokencell.index);
                            m.number=turn;
                        } else {
                            // eğer hanedeki index karsı oyun taşının oldugu index ise
                            if (brokencell.pawnarray.get(0).player == broken) {
                                // eğer index üzerinde tek taş varsa   
                                if (brokencell.pawnarray.size() == 1) {
                                     m = new Move(brokenplace,brokencell.index);
                                    m.number=turn;
                                     m.broken=true;
                                   
                                } else {
                                    m = null;
                                }

                            } else {
                                 m = new Move(brokenplace,brokencell.index);
                                m.number=turn;
                                
                             
                            }

                        }
                        if (m != null) {
                            mlist.add(m);
                            
                            brokenindex--;
                            // Entries are not applied while bar pawns remain, so a second entry on
                            // the same point is judged without the first one.
                            if (brokenindex == 0) {
                               for (int c = 0; c < mlist.size(); c++) {
                                   Move move=mlist.get(c);
                              MakeMove(move);
                            }
                            // Example with one bar pawn and [3,5]. At j=0 the entry with 3 leaves
                            // [5] for GeneratorBroken. After the reset below, brokenindex at j=1
                            // is again 1, and the entry with 5 leaves [3]. If GeneratorBroken
                            // records nothing, the bare entries are kept.
                            ArrayList<Integer> list=ListNumber(dicenumber, mlist);
                                if (!GeneratorBroken(player, cift,  d, broken, list,mlist)) {
                                    if (!mlist.isEmpty()) {
                                      moves.add(mlist);
                                    }
                                }
                                
                                
                                // After the entries are undone, mlist is replaced, so the list
                                // just recorded is not changed by later dice.
                                for (int c = 0; c < mlist.size(); c++) {
                                     Move move=mlist.get(c);
                                    UndoMove(move);
                                }
                                 
                                 mlist=new ArrayList();
                            }else {
                                // Bar pawns still wait here. The partial entries are recorded once
                                // they use every die or the last die is reached. Example: two bar
                                // pawns with [3,5] where only the 3 entry succeeds gives [entry 3]
                                // at j=1.
                                if (mlist.size()==dicenumber.size() || j==dicenumber.size()-1) {
                                           if (!mlist.isEmpty()) {
                                   moves.add(mlist);
                                }
                                         
                                        }
                            }
                        }else {
                               if (mlist.size()==dicenumber.size() || j==dicenumber.size()-1) {
                                           if (!mlist.isEmpty()) {
                                   moves.add(mlist);
                                }
                                         
                                        }
                            }

                } else if (mode == UserComputerGameEngineZalnovio.Mode.receive) {

                        // receivearea[i] is i+1 steps from bearing off for either side, so die n
                        // first looks at receivearea[n-1].
                        turn=dicenumber.get(j);
                        int index = turn;
                        index-=1;
                        if (index < 0 || index > 5) {
                            continue j;
                        }
                        
                        Move m=null;
                        
                        // Taşın toplanabilmesi için uygunluğuna bakıyoruz
                        
                        receive = receivearea[index];
                        // The exact point is empty or held by the opponent, so nothing can be
                        // borne off from it directly.
                        if (receive.pawnarray.size() == 0 || receive.pawnarray.get(0).player == broken) {

                            // scansecond stays true only when none of the player's pawns sits
                            // farther out than the die reaches.
                            boolean scansecond=true;

                            // mevcuttaki dizinin kontrolünü yapıyoruz.
                            t5:
                            for (int k = index+1; k < 6; k++) {

                                if (receivearea[k].pawnarray.size() == 0) {
                                    continue t5;
                                }
                                if (receivearea[k].pawnarray.get(0).player == player) {
                                    scansecond=false;
                                    break t5;

                                }

                            }

                            // No own pawn is farther out, so the die bears off the nearest own
                            // pawn closer in. Example: die 6, with pawns only on receivearea[2]
                            // and [0], bears off from [2].
                            if (scansecond) {
                                index-=1;
                                t6:
                                for (int k = index; k >= 0; k--) {

                                    if (receivearea[k].pawnarray.size() == 0) {
                                        continue t6;
                                    }

                                    if (receivearea[k].pawnarray.get(0).player == player) {

                                       m=new Move(receivearea[k].index, receiveplace);
                                         rlist.add(m);
                                       
                                        break t6;

                                    } else {

                                        continue t6;
                                    }

                                }
                            } else {
                                // Daha yüksek noktadaki kendi taşı zar kadar ilerletiliyor
                                t7:
                                for (int k = index+1; k < 6; k++) {
                                    // A higher own point moves by the die inside home;
                                    // legalReceive gives the target on the board, or null when
                                    // it is blocked.
                                    Cell own = receivearea[k];
                                    if (own.pawnarray.isEmpty() || own.pawnarray.get(0).player != player) {
                                        continue t7;
                                    }
                                    // When first still holds a pawn and its receiveindex exceeds
                                    // the die, first moves instead of the point found by the scan.
                                    if (first!=null && !first.pawnarray.isEmpty() && first.receiveindex>turn) {
                                        target=legalReceive(grid, first.index+(turn*d), player, broken);
                                        own=first;
                                    } else {
                                        target=legalReceive(grid, own.index+(turn*d), player, broken);
                                    }

                                    if (target != null) {
                                        m=new Move(own.index,  own.index+(turn*d));
                                        // legalReceive marks a lone opponent through pawnbroken.
                                        // The flag is copied into the move and cleared, so the
                                        // cell does not carry it into later checks.
                                        m.broken=target.pawnbroken;
                                        target.pawnbroken=false;
                                        rlist.add(m);
                                        break t7;
                                    }
                                }

                            }

                        } else {
                            // An own pawn exactly die steps from home is borne off directly.
                            m= new Move(receive.index, receiveplace);
                            rlist.add(m);
                        }
                    // Each bear-off step is applied at once so the next die sees it. A null m
                    // leaves grid unchanged.
                    MakeMove(m);
                }

            }
            
            // Receive steps were left applied. They are recorded as one sequence and undone newest
            // first, which returns grid to the state it had before this pass.
            if (!rlist.isEmpty()) {
                moves.add(rlist);
                for (int s = (rlist.size()-1); s >=0; s--) {
                    Move move=rlist.get(s);
                    UndoMove(move);
                    
                }
            }
        }
        // True when any sequence was found by any branch, including those appended by
        // GeneratorBroken.
        return moves.isEmpty()?false:true;
    }
 /**
  * Returns a new list. darray itself is left as is.
  */
 ArrayList<Integer> ListNumber(ArrayList<Integer> darray,ArrayList<Move> mlist){
    ArrayList<Integer> list=new ArrayList();
    for (int  i= 0; i <darray.size(); i++) {
        list.add(darray.get(i));
    }
    
    // Each move removes the first die equal to its number, so [4,4,4,4] with two entries numbered
    // 4 gives [4,4]. A move whose number matches no die removes nothing.
    for(int j=0;j<mlist.size();j++){
        Move move=mlist.get(j);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).intValue()==move.number) {
                list.remove(i);
                break;
            }
        }
        
    }
    return list;
 }
    
 //Kastaki taşlar için Lejal Movelerin bulunduğu kısım
    public boolean GeneratorBroken(int player,boolean cift, int index,int broken,ArrayList<Integer> dicenumber,ArrayList<Move> movelist){
    // Runs with the bar entries in movelist already applied to grid, and the parameter index
    // carries the direction d. For each own point it pairs first and the next three own points
    // with the leftover dice, as isPosibleMove does. No step is applied here, so each target is
    // judged on the board after the entries alone. useable turns true only where movelist is
    // copied in front of the recorded sequence.
    boolean useable=false;
       Cell first=null;Cell end1,end2,end3;
       Move m1,m2,m3,m4;
   
       
    // Total of the leftover dice only. With no dice left it is 0 and the loop over dicenumber
    // below never runs.
    int dicetotal=0;
    for (int i = 0; i < dicenumber.size(); i++) {
        dicetotal+=dicenumber.get(i);
    }
     for (int i = 0; i < 24; i++) {
            if (legalCell(grid[i], player )) {
                first = grid[i];
                end1 = null;
                end2 = null;
                end3 = null;
                int f = i + 1;
                for (; f < 24; f++) {
                    if (legalCell(grid[f], player )) {

                        end1 = grid[f];
                        f++;
                        break;

                    }
                }
                for (; f < 24; f++) {
                    if (legalCell(grid[f], player )) {

                        end2 = grid[f];
                        f++;
                        break;
                    }
                }
                for (; f < 24; f++) {
                    if (legalCell(grid[f], player )) {

                        end3 = grid[f];
                        break;
                    }
                }
                // num is the running sum of leftover dice for first, restarted for each own point.
                int num=0;
                for (int j = 0; j < dicenumber.size(); j++) {
                    if (cift) {
                        
                    num+=dicenumber.get(j);
                    
                    m1=ReturnMove(first, index,num, broken);
                     // first moving every leftover die alone forms a full sequence, prefixed by
                     // the bar entries.
                     if (num ==dicetotal && m1!=null) {
                ArrayList<Move> a=new ArrayList();
                asingmoves(a,movelist);
                a.add(m1);
                moves.add(a);
                useable=true;
            }  
                    Integer sumnum1 = 0;

                    // end1 takes the dice after j, end2 the dice after k, and end3 one die after
                    // l, mirroring the doubles search in isPosibleMove.
                    for (int k = j + 1; k < dicenumber.size(); k++) {
                        int f1 = dicenumber.get(k);
                        sumnum1 += f1;
                        m2 = ReturnMove(end1, index, sumnum1, broken);
                        
                        if (num + sumnum1 == dicetotal && m1 != null && m2!=null) {
                            ArrayList<Move> a = new ArrayList();
                            asingmoves(a,movelist);
                            a.add(m1);
                            a.add(m2);
                            moves.add(a);
                            useable=true;
                        }
                        Integer sumnum2 = 0;
                        for (int l = k + 1; l < dicenumber.size(); l++) {
                            sumnum2 += dicenumber.get(l);
                            m3 = ReturnMove(end2, index, sumnum2, broken);

                            if (num + sumnum1+ sumnum2 == dicetotal && m1 != null && m2 != null && m3 != null) {
                                ArrayList<Move> a = new ArrayList();
                                asingmoves(a,movelist);

                                a.add(m1);
                                a.add(m2);
                                a.add(m3);
                                
                                moves.add(a);
                           useable=true; 
                            }
                           
                            for (int m = l + 1; m < dicenumber.size(); m++) {
                                int f3 = dicenumber.get(m);
                              
                                m4 = ReturnMove(end3, index, f3, broken);
                                if ( m1 != null && m2 != null && m3 != null && m4 != null) {
                                    ArrayList<Move> a = new ArrayList();
                               

                                    a.add(m1);
                                    a.add(m2);
                                    a.add(m3);
                                    a.add(m4);
                                    moves.add(a);
                                    
                                }
                            }

                            
                            
                        }
                       
                     

                    }
                    
                    }else {
                     
                        // Without doubles, first takes die j and end1 takes each other die, as in
                        // the normal branch of isPosibleMove.
                        num+=dicenumber.get(j);
                        m1=ReturnMove(first, index,dicenumber.get(j), broken);
                        
                        for (int k=0 ; k<dicenumber.size(); k++) {
                            if (j!=k) {
                                m2 = ReturnMove(end1, index,dicenumber.get(k), broken);
                     if ( m1 != null && m2 != null) {
                            ArrayList<Move> a = new ArrayList();
                            a.add(m1);
                            a.add(m2);
                            moves.add(a);
                        }
                            }
                             
                        }
                        
                        // At the last die num equals the whole leftover roll. Example: an entry
                        // with 3 from [3,5] leaves [5], and first moving 5 gives the sequence
                        // entry, then first.
                        if (j==dicenumber.size()-1) {                           
                          m1=ReturnMove(first, index,num, broken);
                            if (m1!=null) {
                                 ArrayList<Move> a = new ArrayList();
                                   asingmoves(a, movelist);
                                    a.add(m1);
                                    moves.add(a);
                                    useable=true;
                            }
                                
                        }
                    }
      
                }
                
                 
            }
           
        }
    
    return useable;
}
   /**
    * Appends movelist in order, so the bar entries come before the steps added after the call.
    */
   void asingmoves(ArrayList<Move> a, ArrayList<Move> movelist){
       for (int i = 0; i < movelist.size(); i++) {
          a.add(movelist.get(i));
       }
   } 
    // Eve geçiş yapacak taşların uygun moveinin bulundugu kısım mevcuttaki yoldaki index dikkate alınıyor.
    public Cell legalReceive(Cell[] receivearea, int index,  int player, int broken) {

        // Landing rules match ReturnMove, on the given array at an absolute index. An empty or own
        // cell is returned. A lone opponent is returned and its pawnbroken is set. Two or more
        // opponent pawns, a null cell, or an index outside 0 to 24 give null.
        Cell cell;

        if (index >= 0 && index <= 24) {
            cell = receivearea[index];
            if (cell == null) {
                return null;
            }

            if (cell.pawnarray.size() == 0) {
                return cell;
            } else {
                Pawn pawn = cell.pawnarray.get(0);
                if (pawn != null) {
                    if (pawn.player == player) {
                        return cell;
                    } else if (pawn.player == broken) {
                        if (cell.pawnarray.size() == 1) {
                            cell.pawnbroken = true;
                            return cell;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    // A null first pawn is treated like an empty cell.
                    return cell;
                }
            }

        } else {
            return null;
        }

    }
    // Move üreten metot dicenin sayısına ve ilk taşın indexine göre üreteceği için bunları parametre olarak aldık.  
    public Move ReturnMove(Cell first, int d,int dicenumber,int broken) { 
        // Landing point is first.index + dicenumber*d, e.g. index 20, d=-1, die 6 gives 14.
        // Landings outside 0 to 23, bearing off included, return null. Empty or own landing is a
        // plain move, a lone opponent pawn sets broken, two or more block. Points passed over are
        // not checked.
        Move move;
        if (first==null) {
            return null;
        }
       
            int firstindex=first.index,index = firstindex+(dicenumber * d);
            if(index>=0 && index<=23){
            Cell middle = grid[index];
        
            if (middle.pawnarray.size()==0) {
                move = new Move(first.index, middle.index);
                
                 return move;
            } else {
                if (middle.pawnarray.get(0).player == broken) {
                    if (middle.pawnarray.size() == 1) {
                 move = new Move(first.index, middle.index);
                
                 move.broken=true;
                 
                        return move;
                    } else {
                        return null;
                    }
                }else {
                // Any owner other than broken gives a plain move. Callers pass the mover's
                // opponent as broken, so this is the mover's own point.
                move = new Move(first.index, middle.index);
                
                 return move;
                }
            } 
        }
        return null;
    }

    
    /**
     * True for the 24 board points. The bar and borne-off cells at 24 to 27 are excluded.
     */
    public boolean isGrid(int i) {
        return i >= 0 && i < 24;
    }

    /**
     * Returns a cell of the search copy, not of maingrid, and does not check the index.
     */
    public Cell get_GridCell(int index) {
        return grid[index];
    }
    /**
     * Root of the search tree. getPosibleMoves appends the computer's candidate sequences to its
     * pmove list.
     */
    Node root;

    /**
     * Every node down to depth deep is scored by plain minimax; no branch is cut off. The argument
     * is the starting depth. With deep 2 and argument 0, the computer's moves sit at depth 1 and
     * the user's replies are scored at depth 2.
     */
    public Node alphabeta(int deep){
       
        maxscore=Integer.MIN_VALUE;
        selectnode=null;
            alphabetahelper(deep, root);
        
        // Strict comparison keeps the first child among equal scores. selectnode stays null when
        // root has no children.
        for (int i = 0; i < root.pmove.size(); i++) {
            Node node=root.pmove.get(i);
            if(maxscore<node.score){
                maxscore=node.score;
                selectnode=node;
            }
        }
        
        return selectnode;
        
   
    }

    /**
     * Finds the lowest point holding a user pawn on maingrid and returns false if any computer
     * pawn sits on or above it. True means every computer pawn is below every user pawn, so the
     * sides can no longer hit each other. maingrid is not changed by the search, so the answer is
     * the same for every leaf.
     */
    private boolean brokeable() {

        int i=0;
        i:
        for (; i < 24; i++) {
            if (!maingrid[i].pawnarray.isEmpty()) {
            if (maingrid[i].pawnarray.get(0).player == Pawn.user) {
                    break i;
                }
            }
        }
        // Kullanıcı taşı bulunamazsa tarama baştan başlar
        if (i == 24) {
            // With no user pawn on the points, the check covers the whole board, and any computer
            // pawn gives false.
            i = 0;
        }
    
        for (; i < 24; i++) {
            if (!maingrid[i].pawnarray.isEmpty()) {
            if (maingrid[i].pawnarray.get(0).player == Pawn.computer) {
                    return false;
                  
                }
            
            }
        }
        return true;

    }

    /**
     * Points below the lowest user point get brokenpoint 8, and that point and all above it get 0.
     * With no user pawn, every point is first set to 8 and then reset to 0.
     */
    private void brokeablepoint() {

       
        int i=0;
        i:
        for (; i < 24; i++) {
            if (!grid[i].pawnarray.isEmpty()) {
            if (grid[i].pawnarray.get(0).player == Pawn.user) {
                    break i;
                }else {
                    grid[i].brokenpoint=8;
                }
            }else {
                grid[i].brokenpoint=8;
            }
        }
        // Kullanıcı taşı bulunamazsa bütün noktalar sıfırlanır
        if (i == 24) {
            i = 0;
        }
    
        for (; i < 24; i++) {
            grid[i].brokenpoint=0;
        }

    }
    /**
     * Scores grid from the computer's side, so a higher score is better for the computer. Its
     * pawns on the bar are not counted.
     */
    private int positionEvaluate(Node leaf){
        int boardvalue=0;
        // When the sides no longer meet, only distance counts. Example: two computer pawns on
        // grid[20] add 2 times 4, which is 8.
        if (brokeable()) {
            
            for (int i = 0; i < 24; i++) {
                    if (!grid[i].pawnarray.isEmpty()) {
                
                    if (grid[i].pawnarray.get(0).player==Pawn.computer) {
                    boardvalue+=grid[i].pawnarray.size()*grid[i].point;
                    

            }                }

            }
            
        }else {
            // brokeablepoint must run first, because the loop below reads the brokenpoint values
            // it sets.
            brokeablepoint();
            
            for (int i = 0; i < 24; i++) {
                    if (!grid[i].pawnarray.isEmpty()) {
                    
                    if (grid[i].pawnarray.get(0).player==Pawn.computer) {
                    // Bu örnekte tahta geometrisini dikkate alarak bir skor belirlendi
                    boardvalue+=grid[i].pawnarray.size()*grid[i].point+grid[i].pawnarray.size()*grid[i].zonepoint;
                    // A lone computer pawn pays 24 less its brokenpoint. Example: grid[2] has
                    // point 19 and zonepoint 4, so 23, and then 7 when below every user pawn or -1
                    // otherwise.
                    if (grid[i].pawnarray.size()==1) {
                        boardvalue=boardvalue+grid[i].brokenpoint-24;
                    }
                    // Two or more pawns make a point: 50 in grid[0..5] and 48 elsewhere. Example:
                    // three pawns on grid[10] give 3 times 14, plus 3 times 3, plus 48, which is
                    // 99.
                    if (grid[i].pawnarray.size()>1) {
                       
                        if (i<6) {
                           boardvalue+=50; 
                        } else {
                            boardvalue+=48; 
                        }
                        
                     
                    }
                     
                    }               

            }            
                    
                    
                
            }
            
            
            
            
        }
        
        // Counts computer points holding two or more pawns in grid[0..5], where user bar pawns
        // must enter.
        int point=0;
        for (int i = 0; i < 6; i++) {
             if (!grid[i].pawnarray.isEmpty()) {
            if (grid[i].pawnarray.get(0).player==Pawn.computer) {
                if (grid[i].pawnarray.size()>1) {
                   point++;
                }
                
            }
             }  

        }
        // Each user pawn on the bar is worth 10 times the number of those points. Example: three
        // points and two pawns on the bar add 60; with no such point nothing is added.
        if (!grid[24].pawnarray.isEmpty()) {
        switch (point) {
            case 1:
                boardvalue+=grid[24].pawnarray.size()*10;
                break;
            case 2:
                boardvalue+=grid[24].pawnarray.size()*20;
                break;
            case 3:
                boardvalue+=grid[24].pawnarray.size()*30;
                break;
            case 4:
                boardvalue+=grid[24].pawnarray.size()*40;
                break;
            case 5:
                boardvalue+=grid[24].pawnarray.size()*50;
                break;
            case 6:
                boardvalue+=grid[24].pawnarray.size()*60;
                break;
            default:
                break;
        }
        
        }
        
        // Each computer pawn borne off adds 25. A further 25 is added once all 15 computer pawns
        // are home or off.
        boardvalue+=grid[27].pawnarray.size()*25;
        if (isReceive(userarea, grid[27], Pawn.computer)) {
            boardvalue+=25;
        }
        
        // The score is stored on the node as well as returned, because alphabetahelper reads
        // node.score.
        leaf.score=boardvalue;
        return boardvalue;
    }

    public void alphabetahelper(int thisDeep,Node node){
     
        // eğer istenen derinliğe ulaşıldı ise mevcut durumu skorla
        if (thisDeep==deep) {
            // At the depth limit the node is scored as it stands on grid, without generating
            // further moves.
            positionEvaluate(node);
            return;
            
        }
        
        // The side to move is the player other than the one whose steps made node; children get
        // that player.
        int leafType=node.player==Pawn.computer?Pawn.user:Pawn.computer;
        // Yandaki parametre şuanki yapraktan türetilen dallardır
        getPosibleMoves(node,leafType);
        
        
        // A node whose side to move has no sequence is scored directly, whatever its depth.
        if (node.pmove.isEmpty()) {
            positionEvaluate(node);
            return;
        }
        for (int i = 0; i < node.pmove.size(); i++) {
            Node childnode=node.pmove.get(i);
            
            // Redo before the recursive call and Undo after it bracket each child, so siblings are
            // generated from the same board.
            childnode.Redo(grid);
            alphabetahelper(thisDeep+1, childnode);            
            childnode.Undo(grid);
            // The node takes its best child's score: the computer's highest, the user's lowest.
            if (i==0 || (leafType==Pawn.computer ? childnode.score>node.score : childnode.score<node.score)) {
                node.score=childnode.score;
            }
        }
    
    }
    
    
}
