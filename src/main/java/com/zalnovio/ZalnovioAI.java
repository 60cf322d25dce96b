/*
 * Chooses the computer's move by searching a private copy of the board. The constructor copies
 * points 0–23 with fresh pawns that keep only their player, puts the two Broken trays and the two
 * Receive trays in slots 24–27, and sets each point's scoring weights. alphabeta() runs
 * alphabetahelper from the root, which builds a child node per move sequence, applies it to grid
 * with Redo, recurses, restores with Undo and scores leaves with positionEvaluate.
 */
package com.zalnovio;

import java.util.ArrayList;

public class ZalnovioAI {
	public  UserComputerGameEngineZalnovio.Mode usermode;
	public   UserComputerGameEngineZalnovio.Mode computermode ;
	public  Broken userbroken,computerbroken ;
	public Receive userreceive, computerreceive;
	public ArrayList<Integer> listnumber;
	/**
	 * Level at which positions are scored; the constructor overwrites this default.
	 */
	int deep=2;
	int maxscore;
	private final  byte[] direction=new byte[]{1,-1};
	ArrayList<ArrayList<Move>> moves;
	Node root;
	private final Cell[] maingrid;
	Cell[] userarea;
	Cell[] computerarea;
	Cell[] grid;
	Cell[] pipgrid;
	public ZalnovioAI(Cell[] grid,int deep,
			ArrayList<Integer> listnumber,
			UserComputerGameEngineZalnovio.Mode cmode,
			Broken broken, Broken broken2, 
			Receive receive, Receive receive2) {
		this.deep=deep;
		root=new Node(Pawn.user);
		this.maingrid=grid;
		this.grid=new Cell[28];
		this.pipgrid=new Cell[24];
		this.listnumber = listnumber;
		this.computermode=cmode;
		
	//Grid cells here
		//broke point index 24
		this.grid[24]=new Cell(24,24,1);
		this.grid[24].pawnarray = new ArrayList<Pawn>();
		this.grid[24].index=24;
		for(int i=0; i<broken.pawnarray.size();i++)
			this.grid[24].pawnarray.add(broken.pawnarray.get(i));
		//broke2 point index 25
		this.grid[25]=new Cell(25,25,1);
		this.grid[25].pawnarray = new ArrayList<Pawn>();
		this.grid[25].index=25;
		for(int i=0; i<broken2.pawnarray.size();i++)
			this.grid[25].pawnarray.add(broken2.pawnarray.get(i));
		//receive index 26
		this.grid[26]=new Cell(26,26,1);
		this.grid[26].pawnarray = new ArrayList<Pawn>();
		this.grid[26].index=26;
		for(int i=0; i<receive.pawnarray.size();i++)
			this.grid[26].pawnarray.add(receive.pawnarray.get(i));
		//receive2 index 27
		this.grid[27]=new Cell(27,27,1);
		this.grid[27].pawnarray = new ArrayList<Pawn>();
		this.grid[27].index=27;
		for(int i=0; i<receive2.pawnarray.size();i++)
			this.grid[27].pawnarray.add(receive2.pawnarray.get(i));
		//other area
		for(int i=0;i<24;i++){
	    	this.pipgrid[i]=new Cell(maingrid[i].x, maingrid[i].y, maingrid[i].zone);
	    	this.pipgrid[i].pawnarray=new ArrayList<Pawn>();
	    	this.pipgrid[i].index=maingrid[i].index;
	    	this.pipgrid[i].receiveindex=maingrid[i].receiveindex;
		    	for(int p=0;p < maingrid[i].pawnarray.size();p++) {
		    		Pawn pawn=maingrid[i].pawnarray.get(p);
		    	this.pipgrid[i].pawnarray.add(new Pawn(pawn.player));
	    		}
		    	}
	    for(int i=0;i<24;i++){
		    	this.grid[i]=new Cell(maingrid[i].x, maingrid[i].y, maingrid[i].zone);
		    	this.grid[i].pawnarray=new ArrayList<Pawn>();
		    	this.grid[i].index=maingrid[i].index;
		    	this.grid[i].receiveindex=maingrid[i].receiveindex;
			    	for(int p=0;p < maingrid[i].pawnarray.size();p++) {
			    		Pawn pawn=maingrid[i].pawnarray.get(p);
			    	// Fresh Pawn objects in new lists, so moving pawns inside grid leaves
			    	// maingrid's lists unchanged.
			    	this.grid[i].pawnarray.add(new Pawn(pawn.player));
				    	}
			    	}
	    
	    
	    computerarea=new Cell[6];
	    // computerarea runs from grid[23] down to grid[18], so computerarea[0] is point 23.
	    for (int i = 23, c=0; i >= 18 ; i--,c++) {
	    	this.computerarea[c]=this.grid[i];
		}
		userarea=new Cell[6];
		for (int i = 0; i < 6; i++) {
			this.userarea[i]=this.grid[i];
		}
	   //Zone Point
		for(int i=0 ;i< 6;i++)
			this.grid[i].zonepoint=4;
		for(int i=6 ;i<12;i++)
			this.grid[i].zonepoint=3;
		for(int i=12 ;i<18;i++)
			this.grid[i].zonepoint=2;
		for(int i=18 ;i<24;i++)
			this.grid[i].zonepoint=1;

	   //point
		int point=19;
		for(int i=0 ;i< 6;i++)
			this.grid[i].point=point;
		point=18;
		for(int i=6 ;i<24;i++){
			this.grid[i].point=point;
			point--;
		}
}
	/**
	 * Adds one child per move sequence, owned by player, whose undo and redo lists hold the same
	 * steps in move order. A sequence whose child throws is printed and skipped, and the rest are
	 * kept.
	 */
	public void getPosibleMoves(Node node,int player) {
	if(isPosibleMove(node, player,listnumber)){ 
		if(!moves.isEmpty()){
			for(int y=0;y<moves.size();y++){
				try{
					ArrayList<Move> m=moves.get(y);
					Node node2=new Node(player);
					for(int i=0;i<m.size();i++){
						Move move = m.get(i);	
					node2.undo.add(new NodeUndo(move.firstindex, move.endindex, move.broken));
					node2.redo.add(new NodeUndo(move.firstindex, move.endindex, move.broken));
					}
					node2.parent=node;
					node.pmove.add(node2);
				}
				catch(Exception e){
					System.err.println(e.getMessage());
					}
		}
	
	}
	}
	} 
 /**
  * True when the pawns in the area's cells topped by player plus those already in receive total 15,
  * the full set for one side.
  */
 public boolean isReceive(Cell[] area,Cell receive,int player){
	 int sum=0;
	 for (int i=0;i<area.length;i++) {
		Cell cell = area[i];
		if(!cell.pawnarray.isEmpty())
			if(cell.pawnarray.get(0).player==player)
			sum+=cell.pawnarray.size();
	}
	 return sum+receive.pawnarray.size()==15;}
	
	/**
	 * Maps player to the area isReceive counts for it, the other area, its Broken slot and its
	 * Receive slot (25 and 27 for the computer, 24 and 26 for the user), then stores the
	 * generator's result for the side's mode in moves.
	 */
	public boolean isPosibleMove(Node node,int player,ArrayList<Integer> numbers){
		int opponent;
		int brokenindex, receive;
		UserComputerGameEngineZalnovio.Mode mode;
		Cell[] area,carea;
		if(player==Pawn.computer){
			 opponent=Pawn.user;
			 mode=computermode;
			 area=userarea;
			 carea=computerarea;
			 brokenindex=25;
			 receive=27;
		}
		else {
			opponent=Pawn.computer;
			mode=usermode;
		    area=computerarea;
		    carea=userarea;
		    brokenindex=24;
		    receive=26;
		}
		boolean b=false;
		if(numbers.size()>=2)
    	if(numbers.get(0)==numbers.get(1)) b=true; 
		for (int i = 0; i < direction.length; i++) {
			byte dir=direction[i];
			// Each side walks a single direction, the user +1 and the computer -1, so one
			// generator call runs per invocation.
			if((player==Pawn.user && dir==-1) || (player==Pawn.computer && dir==1))continue;
		if(mode==UserComputerGameEngineZalnovio.Mode.normal){
				    	     moves = new PosibleMoveClass(grid,b,player,dir,opponent,listnumber,area,receive).Normal();
				    	     }
		else  if(mode==UserComputerGameEngineZalnovio.Mode.broken) {
	  		this.moves = new PosibleMoveClass(grid,b,player,dir,opponent,listnumber,area,receive).Break(carea, brokenindex);
		}
        else if(mode==UserComputerGameEngineZalnovio.Mode.receive){
        		this.moves = new PosibleMoveClass(grid, b, player, dir, opponent, listnumber, area, receive).Receive(area, receive, listnumber);
        }
		}
			return !moves.isEmpty();
	}
public Cell get_GridCell(int index){
	return this.grid[index];
}
           
    Node selectnode;
/**
 * depth is the starting level: with deep=2, alphabeta(0) scores the root's grandchildren. Ties
 * keep the first child, and with no children the result is null.
 */
public Node alphabeta(int depth){
	maxscore=Integer.MIN_VALUE;
	selectnode=null;
	this.alphabetahelper(depth, root);
	for(int i=0;i<root.pmove.size();i++){
		Node node = root.pmove.get(i);
	if(maxscore<node.score){
		maxscore=node.score;
		selectnode=node;
	}
	}
	return selectnode;
}
/**
 * Reads the searched position. It is true only when no computer-topped cell lies at or after the
 * first user-topped cell and cell 24 is empty.
 */
private boolean brokeable(){
	// compmin stays 0 when no point holds a user pawn, so then any computer-topped point makes
	// this false.
	int compmin=0;
	for (int i = 0; i < 24; i++) {
		if(!grid[i].pawnarray.isEmpty())
		if(grid[i].pawnarray.get(0).player==Pawn.user){
			compmin=i;
			break;
		}
	}
	for (int i = compmin; i < 24; i++) {
		if(!grid[i].pawnarray.isEmpty())
		if(grid[i].pawnarray.get(0).player==Pawn.computer) return false;
	}
	if(!grid[24].pawnarray.isEmpty())return false;
	return true;
}
private void brokeablepoint(){
	// cells before the first user pawn keep 8, the rest are reset
	int start=0;
	// When cell 24 holds pawns or no user-topped point exists, start stays 0 and every point ends
	// at 0.
	if(grid[24].pawnarray.isEmpty()){
		for (int i = 0; i < 24; i++) {
			if(!grid[i].pawnarray.isEmpty())
			if(grid[i].pawnarray.get(0).player==Pawn.user){
				start=i;
				break;
			}
			else grid[i].brokenpoint=8;
			else grid[i].brokenpoint=8;
		}
	}
for (int i = start; i < 24; i++) {
		grid[i].brokenpoint=0;
	}
}
/**
 * True when no point from 18 to 23 is topped by the computer.
 */
private boolean userareacomputer(){
	for (int i = 18; i < 24; i++) {
		if(!grid[i].pawnarray.isEmpty())
		if(grid[i].pawnarray.get(0).player==Pawn.computer) return false;
	}
	return true;
	}
	private int positionEvaluate(Node node){
		int pointcom=0,pointuser=0;
		
		// In this case each side scores pawn count times point weight, so three computer pawns on
		// point 20 (weight 4) give 12.
		if(brokeable()){
			for (int i = 0; i < 24; i++) {
		    	if(!grid[i].pawnarray.isEmpty()) {
		    		Pawn pawn = grid[i].pawnarray.get(0);
		    		if(pawn.player==Pawn.computer)    {
		    			pointcom+=grid[i].pawnarray.size()*grid[i].point;
		    		}
		    		if(pawn.player==Pawn.user)  {
		    			pointuser+=grid[i].pawnarray.size()*grid[i].point;
	    		}
		    	}
		    }
		}
		else{
			brokeablepoint();
		   
		    //UserAreaComputer
		    if(userareacomputer())pointcom+=50;
		    if(grid[23].pawnarray.isEmpty())pointcom+=20;
		    
		    	for (int i = 0; i < 24; i++) {
		    	if(!grid[i].pawnarray.isEmpty()) {
		    		Pawn pawn = grid[i].pawnarray.get(0);
		    		if(pawn.player==Pawn.computer)    {
		    			// For either side a lone pawn scores point+zonepoint+brokenpoint-24 and a
		    			// stack four times point+zonepoint: at point 10 (weights 14 and 3) a lone
		    			// pawn gives 1 or -7 by brokenpoint, and a stack gives 68.
		    			if(grid[i].pawnarray.size() ==1) {
		    				pointcom+=grid[i].point+grid[i].zonepoint+grid[i].brokenpoint-24;
		    				}
		    			if(grid[i].pawnarray.size() >1) {
		    				pointcom+=grid[i].point*4+grid[i].zonepoint*4;
		    			}
		    			}
		    			if(pawn.player==Pawn.user)  {
		    		    if(grid[i].pawnarray.size() ==1) {
		    		    	pointuser+=grid[i].point+grid[i].zonepoint+grid[i].brokenpoint-24;
			    				}
		    			if(grid[i].pawnarray.size() >1)  pointuser+=grid[i].point*4+grid[i].zonepoint*4;
		    	}
		    	}
		    }
		}
		
		// compprem counts computer stacks of two or more on points 0–5; with pawns in slot 24 the
		// computer gains their count times 10 per stack, so 2 pawns and 3 stacks give 60. The user
		// side mirrors this with points 18–23 and slot 25.
		int compprem=0;
		for (int i = 0; i < 6; i++){

			if(!grid[i].pawnarray.isEmpty())
			if(grid[i].pawnarray.get(0).player==Pawn.computer)
			if(grid[i].pawnarray.size()>1)compprem++;
		}
		if(!grid[24].pawnarray.isEmpty())
			switch (compprem) {
			case 1:
				pointcom+=grid[24].pawnarray.size()*10;
			
				break;
			case 2:
				pointcom+=grid[24].pawnarray.size()*20;
				break;
			case 3:
				pointcom+=grid[24].pawnarray.size()*30;
				break;
			case 4:
				pointcom+=grid[24].pawnarray.size()*40;
				break;
			case 5:
				pointcom+=grid[24].pawnarray.size()*50;
				break;
			case 6:
				pointcom+=grid[24].pawnarray.size()*60;
				break;
			default:
				break;
			}
		int userprem=0;
		for (int i = 18; i < 24; i++){
			if(!grid[i].pawnarray.isEmpty())
			if(grid[i].pawnarray.get(0).player==Pawn.user)
			if(grid[i].pawnarray.size()>1)userprem++;
		}
		if(!grid[25].pawnarray.isEmpty())
		switch (userprem) {
		case 1:
			pointuser+=grid[25].pawnarray.size()*10;
		
			break;
		case 2:
			pointuser+=grid[25].pawnarray.size()*20;
			break;
		case 3:
			pointuser+=grid[25].pawnarray.size()*30;
			break;
		case 4:
			pointuser+=grid[25].pawnarray.size()*40;
			break;
		case 5:
			pointuser+=grid[25].pawnarray.size()*50;
			break;
		case 6:
			pointuser+=grid[25].pawnarray.size()*60;
			break;
		default:
			break;
		}
		// Each received pawn is worth 25, plus 25 once all 15 of a side are in its area or
		// received.
		pointcom+=grid[27].pawnarray.size()*25;
        if(isReceive(userarea, grid[27], Pawn.computer))
		pointcom+=25;
		pointuser+=grid[26].pawnarray.size()*25;
        if(isReceive(computerarea, grid[26], Pawn.user))
		pointuser+=25;
		// Positive scores favor the computer, and the value is also stored on the node for
		// alphabetahelper.
		return node.score=pointcom-pointuser;
	}
/**
 * Walks every move sequence down to depth deep. Leaves are scored at depth deep, or when the side
 * to move has no moves; any other node takes its best child's score for the side to move.
 */
public void alphabetahelper(int d,Node node){
  if(d==deep){
	  positionEvaluate(node);
	  return;
	  }
	// Children move for the side opposite node.player, so levels alternate between the players,
	// all using the same listnumber.
	getPosibleMoves(node, 
	node.player==Pawn.computer?Pawn.user:Pawn.computer);
	if(node.pmove.isEmpty()){
		positionEvaluate(node);
	return;}

	for(int i=0;i<node.pmove.size();i++){
		Node node2= node.pmove.get(i);
		// Redo before and Undo after the recursion keep grid equal to this node's position for the
		// next sibling.
		node2.Redo(grid);
		alphabetahelper(d+1, node2);
		node2.Undo(grid);
		// The computer keeps its highest child, the user its lowest.
		if(i==0 || (node2.player==Pawn.computer ? node2.score>node.score : node2.score<node.score))
			node.score=node2.score;
	}
}
/**
 * True for board points 0–23 and false for the tray slots 24–27.
 */
public boolean isGrid(int x){
	return x>=0 && x<24;
}
}
