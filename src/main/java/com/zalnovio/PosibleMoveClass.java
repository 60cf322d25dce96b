/*
 * Enumerates the move chains one player may play, given the board cells, the list of dice values
 * and the direction of travel. NormalMove or NormalCiftMove first fills cellmoves with candidate
 * chains per source cell. A second pass then keeps or combines those chains so their dice add up
 * to the total, and falls back to the largest single moves when none do. When a trial shows all 15
 * of the player's pawns in receivearea, Receive builds bear-off chains for the dice left and
 * appends them. Every trial changes the shared grid in place through MakeMove and UndoMove, so
 * each made move must be undone in reverse order to leave the board as it was.
 */
package com.zalnovio;

import java.util.ArrayList;

public class PosibleMoveClass {

	/**
	 * Chooses the generator in Normal and in Receive; it is set only by the constructor.
	 */
	public boolean cift = false; 
	/**
	 * One entry per source cell that produced at least one candidate, each a list of chains.
	 * Entries are added in board order, so the outer index is not a grid index. NormalMove and
	 * NormalCiftMove only append; Break is the only place that replaces it with an empty list.
	 */
	public ArrayList<ArrayList<ArrayList<Move>>> cellmoves = new ArrayList<ArrayList<ArrayList<Move>>>(); 
	/**
	 * Same shape as cellmoves but for bear-off candidates, one entry per home cell that yielded
	 * moves; Receive resets it on every call.
	 */
	ArrayList<ArrayList<ArrayList<Move>>> receivecellmoves = new ArrayList<ArrayList<ArrayList<Move>>>();
	/**
	 * Board cells 0 to 23 are points, while MakeMove and UndoMove use grid[24] and grid[25] as the
	 * bars. The array is mutated in place by every trial move.
	 */
	Cell grid[];
	/**
	 * Dice values still to be used; Break replaces this reference with the dice left after bar
	 * entries.
	 */
	public ArrayList<Integer>listnumber;
	int player;
	/**
	 * Scratch tail pointer used while linking chains in NormalCiftPosivleMove, and passed on from
	 * NormalCiftPosibleMoveCall.
	 */
	Move ParentMove;
	/**
	 * direct is the step per point, so a die value n from index x targets x + direct*n. cindex is
	 * the cellmoves entry being expanded, which NormalCiftPosibleMoveCall skips.
	 */
	int direct,otherplayer,cindex;
	/**
	 * The six home cells that isReceive counts and that the Receive methods index from 0 to 5.
	 */
	Cell receivearea[];
	/**
	 * Grid index of the cell that takes borne-off pawns; the bear-off moves end there.
	 */
	int receiveindex;

	/*Constructor */
	public PosibleMoveClass(Cell grid[],boolean cift,int player,int direct,int otherplayer,ArrayList<Integer>listnumber,Cell receivearea[],int receiveindex){
		// Arrays and lists are stored as given. MakeMove and UndoMove therefore change the
		// caller's board, and isReceive reads the caller's receive area.
		this.cift=cift;
		this.grid=grid;
		this.listnumber=listnumber;
		this.player=player;		
		this.direct=direct;
		this.otherplayer=otherplayer;
		this.receivearea=receivearea;
		this.receiveindex=receiveindex;
	}

	/*Method to decide normal or cift move */
	public ArrayList<ArrayList<Move>> Normal(){
		// Both branches fill cellmoves and then return the finished chains built from it.
		if (cift)
			return this.NormalCiftMove(); 
		else
			return this.NormalMove(); 
	}
	
	/**
	 * For each cell topped by the player's pawn, collects single moves, one move of the whole dice
	 * total, one pawn moving two dice, and two pawns leaving the same cell. The method then hands
	 * everything to NormalPosivleMove. Each two-move trial makes the first move on the grid so the
	 * second sees the updated board, then undoes it.
	 */
	public  ArrayList<ArrayList<Move>> NormalMove(){
		ArrayList<ArrayList<Move>> movelist;
		/*iterate over all grid cell */
		for(int i=0;i<24;i++)
		{
			/*if cell is unlegal go next cell */ 
			if (!legalCell(grid[i],player)) continue;
			Move move;
			Cell cell=grid[i];
			/*create the move list of this cell */
			movelist=new ArrayList<ArrayList<Move>>();
			// Accumulates every die value, so after the loop it holds the total used for the
			// single long move.
			Integer count=0;
			/*iterate over player point list */
			for(int index=0;index<listnumber.size();index++)
			{
               /*get player point from player point list */
			   Integer  number=listnumber.get(index);
			   count=count+number;
			   /*create move objects */
			   move= this.ReturnMove(cell,direct,number,otherplayer);
			   // ReturnMove gives null for a target off the board or held by two or more opposing
			   // pawns; such dice add no chain.
			   if (move!=null)
			   {
				ArrayList<Move> chain=new ArrayList<Move>();
				chain.add(move);
				/*add move to cell move list */
				movelist.add(chain);
			    }
			}
			// count now holds the sum of all dice, so this is one move of the full total from this
			// cell. Example: dice 3 and 5 give a single move of 8, which must touch down on 3 or 5.
			move= this.ReturnMove(cell,direct,count,otherplayer);
			// The touch-down check applies only when listnumber has exactly two entries. It drops
			// the long move when both intermediate landing points are closed.
			if (move!=null && listnumber.size()==2 && this.ReturnMove(cell,direct,listnumber.get(0),otherplayer)==null
					&& this.ReturnMove(cell,direct,listnumber.get(1),otherplayer)==null)
				move=null;
			if (move!=null)
			{
				ArrayList<Move> chain=new ArrayList<Move>();
				chain.add(move);
				/*add move to cell move list */
				movelist.add(chain);
			}
			/*iterate over player point list */
			for(int index=0;index<listnumber.size();index++)
			{
				Integer  number=listnumber.get(index);
				// MakeMove and UndoMove return at once on null, so a blocked first move leaves the
				// board untouched and needs no special case.
				move= this.ReturnMove(cell,direct,number,otherplayer);
				/*make move(update grid cell)*/
				this.MakeMove(move);
				if (move!=null)
				{
					for(int index1=0;index1<listnumber.size();index1++)
					{
						// Skips pairing a die with itself by position. Equal values at different
						// positions still pair, so dice [4,4] give the chain 4 then 4.
						if (index==index1) continue;
						Move move1;
						Integer number1=listnumber.get(index1);
						// The second die moves the same pawn on from where the first landed.
						// Example: from index 4 with direct 1 and dice 2 then 5, the first move
						// ends on 6 and the second goes from 6 to 11.
						move1= this.ReturnMove(grid[cell.index+number*direct],direct,number1,otherplayer);
						if (move!=null && move1!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							movelist.add(chain);
						}
					}
				}
				// Restores the board before the next first die is tried, so every trial starts
				// from the same position.
				this.UndoMove(move);
			}
			
			for(int index=0;index<listnumber.size();index++)
			{
				Integer  number=listnumber.get(index);
				move= this.ReturnMove(cell,direct,number,otherplayer);
				this.MakeMove(move);
				// Two different pawns leave this cell, so a pawn must still be on it after the
				// first move.
				if (move!=null && !cell.pawnarray.isEmpty())
				{
					for(int index1=0;index1<listnumber.size();index1++)
					{
						if (index==index1) continue;
						Move move1;
						Integer number1=listnumber.get(index1);
						// The second move starts from the original cell again, with the board
						// already showing the first pawn gone.
						move1= this.ReturnMove(cell,direct,number1,otherplayer);
						if (move!=null && move1!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							movelist.add(chain);
						}
					}
				}
				this.UndoMove(move);
			}
			// Cells with no candidate add nothing, so cellmoves indexes do not line up with grid
			// indexes.
			if (!movelist.isEmpty())
			 cellmoves.add(movelist);
		}
		return this.NormalPosivleMove();
	}
	
	/**
	 * Colour is read from each cell's first pawn. The pawns in receivecell are added without a
	 * colour check. Callers make a chain's moves first, so the count reflects the board after
	 * them.
	 */
	public boolean isReceive(Cell[]grid,Cell receivecell){
		int sum=0; 
		for(int i=0;i<grid.length;i++)
		{
			 Cell cell= grid[i];	 
			 // Counts pawns of player on the given cells plus those already in receivecell.
			 // True only when all 15 are there.
			 if (!cell.pawnarray.isEmpty() && cell.pawnarray.get(0).player==player)
				 sum=sum+cell.pawnarray.size();
		}
		
		// Example: 12 pawns on home cells plus 3 already in receivecell gives 15, so bearing off
		// may start.
		sum=sum+receivecell.pawnarray.size();
		return sum==15; 
	}
	
	/* Collect the move chains that use all dice points */
	public ArrayList<ArrayList<Move>> NormalPosivleMove(){
		// Each chain whose dice sum equals the total is kept as it is. A shorter chain is
		// replayed, and if it brings all pawns home it is extended with Receive chains for the
		// dice left. Otherwise it is paired with one chain from another cell so the two sums make
		// the total.
		int  dicetotal=0;
		/*sum of all dice points */
		for(int i=0;i<listnumber.size();i++) dicetotal=dicetotal+listnumber.get(i);
		ArrayList<ArrayList<Move>> cellmoves1 = new ArrayList<ArrayList<Move>>();
		int i=0,j=0,k=0;
		
		 /*iterate over all cell move lists */
		for(i=0;i<cellmoves.size();i++)
		{
			/*select player all possible move */
			ArrayList<ArrayList<Move>> innerlist=cellmoves.get(i);			
			for(j=0;j<innerlist.size();j++)
			{
				/*select player point index  move list*/
				ArrayList<Move> innerlist2= innerlist.get(j);
				int s=0;
				for(k=0;k<innerlist2.size();k++)
				{
					Move move=innerlist2.get(k);
					s=s+move.number;
				}
		
				// Example: dice 3 and 5 give total 8, so the chains [3,5], [5,3] and the single
				// move of 8 are kept directly.
				if (dicetotal==s )
				{
					/*the chain uses all dice points */
					cellmoves1.add(innerlist2);
				}
				else		
				{	
			        
					// Moves are made in order so isReceive judges the board as it stands after the
					// whole chain.
					for(int index2=0;index2<innerlist2.size();index2++)
						MakeMove(innerlist2.get(index2));
					if (this.isReceive(receivearea, grid[receiveindex])) 
					{
						/*get move chain list from receive cell */
						ArrayList<Integer> newlist=this.ListNumber(listnumber, innerlist2);
						// Receive resets receivecellmoves and works on the grid as changed by the
						// chain; each of its chains is appended after this one.
						ArrayList<ArrayList<Move>> receivechains=Receive(receivearea,receiveindex,newlist);
						for(int index1=0;index1<receivechains.size();index1++)
						{
							ArrayList<Move> l = new ArrayList<Move>();
							ArrayList<Move> taki = receivechains.get(index1); 
							for(k=0;k<innerlist2.size();k++)
							{
								Move move=innerlist2.get(k);
								l.add(move);
							}
							for(k=0;k<taki.size();k++)
							{
								Move move=taki.get(k);
								l.add(move);
							}
						
							cellmoves1.add(l);
						}
						
						// Undoing in reverse order puts pawns back in the order they left,
						// including a broken pawn returned from the bar.
						for(int index2=innerlist2.size()-1;index2>=0;index2--)
							UndoMove(innerlist2.get(index2));
					}
					else 
					{
						// The board is restored before pairing, because pairing below compares
						// sums only and does not replay moves.
						for(int index2=innerlist2.size()-1;index2>=0;index2--)
							UndoMove(innerlist2.get(index2));

						for(int index=0;index<cellmoves.size();index++)
						{
							// A chain is never paired with another from its own cell list. A pair
							// from two cells that reaches the total is added once from each side,
							// as A then B and as B then A.
							if (i==index) continue;
							ArrayList<ArrayList<Move>> otherchains =cellmoves.get(index);  
							for(int a=0;a<otherchains.size();a++)
							{
								ArrayList<Move>  otherchain=otherchains.get(a);
								int  ss=0;
								for(int b=0;b<otherchain.size();b++) ss=ss+otherchain.get(b).number;
								// Example: dice 2 and 6, total 8. A 2-move from one cell pairs
								// with a 6-move from another because 2 + 6 = 8.
								if (dicetotal==ss+s )
								{
									ArrayList<Move> l = new ArrayList<Move>();
									for(k=0;k<innerlist2.size();k++)
									{
										Move move=innerlist2.get(k);
										l.add(move);
									}
									for(k=0;k<otherchain.size();k++)
									{
										Move move=otherchain.get(k);
										l.add(move);
									}
									cellmoves1.add(l);
								}
							}
						}
					}
				}
			}
		}
		
		// No chain reached the dice total, so only the largest single moves are offered.
		if (cellmoves1.isEmpty())
		{
			// Largest move value in any chain, including moves that sit inside multi-move chains
			// and the whole-total move.
			int maxnumber=0; 
			for(i=0;i<cellmoves.size();i++)
			{
				/*select player all possible move */
				ArrayList<ArrayList<Move>> innerlist=cellmoves.get(i);			
				for(j=0;j<innerlist.size();j++)
				{
					/*select player point index  move list*/
					ArrayList<Move> innerlist2= innerlist.get(j);
					for(k=0;k<innerlist2.size();k++)
					{
						Move move=innerlist2.get(k);
						if (maxnumber < move.number)
							maxnumber=move.number; 
					}
				}
			}

			for(i=0;i<cellmoves.size();i++)
			{
				/*select player all possible move */
				ArrayList<ArrayList<Move>> innerlist=cellmoves.get(i);			
				for(j=0;j<innerlist.size();j++)
				{
					/*select player point index  move list*/
					ArrayList<Move> innerlist2= innerlist.get(j);
					// Only one-move chains whose value equals that maximum are kept. Example: with
					// candidates [2] and [6] and no pair reaching 8, only the [6] chains remain.
					if (innerlist2.size()==1)
					{
						Move p =innerlist2.get(0);
						if (maxnumber==p.number)
						{
							cellmoves1.add(innerlist2); 
						}
					}
				}
			}
		}
		
		return cellmoves1; 
	}

	/**
	 * Builds chains of up to four moves per cell when cift is set. The chains cover one pawn
	 * making several hops, several pawns leaving the same cell, and mixes of the two. The running
	 * count compared with number*k tells how many equal values have been consumed. The per-cell
	 * lists are then linked across cells into trees and read back from their leaves.
	 */
	public  ArrayList<ArrayList<Move>> NormalCiftMove(){
		ArrayList<ArrayList<Move>> movelist;
		for(int i=0;i<24;i++)
		{
			if (!legalCell(grid[i],player)) continue;
			Move move;
			Cell cell=grid[i];
			movelist=new ArrayList<ArrayList<Move>>();
			Integer count=0;
			for(int index=0;index<listnumber.size();index++)
			{
				Integer  number =listnumber.get(index);
				count=count+number;
				// count is the running total, so this gives one pawn moving one, two, three and
				// four dice in a single move, each touching down on the points before it.
				move= this.ReturnMove(cell,direct,count,otherplayer);
				// The break stops the longer totals once one landing point is closed.
				if (move!=null)
				{
					ArrayList<Move> chain=new ArrayList<Move>();
					chain.add(move);
					movelist.add(chain);
				}
				else break;
			}
			// Reset so each pattern loop below starts its running sum from zero.
			count=0;
			for(int index=0;index<listnumber.size();index++)
			{
				Integer number=listnumber.get(index);
				count=count+number;
				// True at index 1 when the first two values are equal. Example: [4,4,4,4] gives
				// count 8 == 4*2, while at index 2 count 12 no longer matches.
				if (count.intValue()==number*2)
				{
					// One pawn makes two hops of number; the second hop starts where the first
					// landed.
					move= this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move);
					if (move!=null)
					{
						Move move1=this.ReturnMove(grid[cell.index+number.intValue()*direct],direct,number,otherplayer);
						if (move!=null && move1!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							movelist.add(chain);
						}
					}
					this.UndoMove(move);
				}
				// Same test again, this time for two pawns each moving one hop from the cell.
				if (count.intValue()==number*2)
				{
					move= this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move);
					if (move!=null && !cell.pawnarray.isEmpty())
					{
						Move move1=this.ReturnMove(cell,direct,number,otherplayer);
						if (move!=null && move1!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							movelist.add(chain);
						}
					}
					this.UndoMove(move);
				}

				// Holds at index 2 for three equal values, so one pawn makes three hops. Each hop
				// is made on the grid so the next ReturnMove sees it.
				if (count.intValue()==number*3)
				{
					move= this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move);
					if (move!=null)
					{
						Move move1=this.ReturnMove(grid[cell.index+number.intValue()*direct],direct,number,otherplayer);
						this.MakeMove(move1);

						if (move!=null && move1!=null)
						{
							// The third hop starts two steps on, at cell.index + 2*number*direct.
							Move move2=this.ReturnMove(grid[cell.index+number.intValue()*2*direct],direct,number,otherplayer);
                              
							if (move!=null && move1!=null && move2!=null)
							{
							   ArrayList<Move> chain=new ArrayList<Move>();
							   chain.add(move);
							   chain.add(move1);
							   chain.add(move2);
							   movelist.add(chain);
							}
						}
						// Undone in reverse of the order made, move1 before move.
						this.UndoMove(move1);
					}
					this.UndoMove(move);
				}
				// Since number*4 is an int, count is unboxed and compared by value here.
				if (count==number*4)
				{
					move= this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move);
					if (move!=null)
					{
						Move move1=this.ReturnMove(grid[cell.index+number.intValue()*direct],direct,number,otherplayer);
						this.MakeMove(move1);
						if (move!=null && move1!=null)
						{
							Move move2=this.ReturnMove(grid[cell.index+number*2*direct],direct,number,otherplayer);
							this.MakeMove(move2);
							if (move!=null && move1!=null && move2!=null)
							{
								Move move3=this.ReturnMove(grid[cell.index+number*3*direct],direct,number,otherplayer);

								if (move!=null && move1!=null && move2!=null && move3!=null)
								{
									ArrayList<Move> chain=new ArrayList<Move>();
									chain.add(move);
									chain.add(move1);
									chain.add(move2);
									chain.add(move3);
									movelist.add(chain);
								}
							}
							this.UndoMove(move2);
						}
						this.UndoMove(move1);
					}
					this.UndoMove(move);
				}
			}
			count=0;

			// Starting at index 1 means count sums the values from index 1 up to the current one.
			// Example: [3,3,3,3] gives count 3, 6, 9. One pawn moves one die and a second pawn
			// moves count as a single move.
			for(int index=1;index<listnumber.size();index++)
			{
				Integer  number =listnumber.get(index);
				count=count+number;
				move= this.ReturnMove(cell,direct,number,otherplayer);
				this.MakeMove(move);

				if (move!=null && !cell.pawnarray.isEmpty())
				{
					Move move1=this.ReturnMove(cell,direct,count,otherplayer);
					// A move of three dice also touches down two dice away.
					if (count==number*3 && this.ReturnMove(cell,direct,number*2,otherplayer)==null)
						move1=null;
					if (move!=null && move1!=null)
					{
						ArrayList<Move> chain=new ArrayList<Move>();
						chain.add(move);
						chain.add(move1);
						movelist.add(chain);
					}
				}
				// With four dice and count at three times the value, one pawn moves one die and
				// another pawn walks three hops.
				if (move!=null && !cell.pawnarray.isEmpty() && count==number*3 && listnumber.size()==4)
				{
					Move move1=this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move1);
					if (move!=null && move1!=null)
					{
						Move move2=this.ReturnMove(grid[cell.index+number*direct],direct,number,otherplayer);
						this.MakeMove(move2);

						if (move!=null && move1!=null && move2!=null)
						{
							Move move3=this.ReturnMove(grid[cell.index+number*2*direct],direct,number,otherplayer);

							if (move!=null && move1!=null && move2!=null && move3!=null)
							{
								ArrayList<Move> chain=new ArrayList<Move>();
								chain.add(move);
								chain.add(move1);
								chain.add(move2);
								chain.add(move3);
								movelist.add(chain);
							}
						}
						this.UndoMove(move2);
					}
					this.UndoMove(move1);
				}

				// With four dice and count at twice the value, one pawn makes two hops and a
				// second pawn moves both dice in one move from the cell.
				if (move!=null && !cell.pawnarray.isEmpty() && count==number*2 && listnumber.size()==4)
				{
					Move move1=this.ReturnMove(grid[cell.index+number*direct],direct,number,otherplayer);
					this.MakeMove(move1);
					if (move!=null && move1!=null)
					{
						Move move2=this.ReturnMove(cell,direct,count,otherplayer);
						if (move!=null && move1!=null && move2!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							chain.add(move2);
							movelist.add(chain);
						}
					}
					this.UndoMove(move1);
				}
				this.UndoMove(move);
			}
			count=0;

			// This loop tries three or four pawns leaving the same cell. Each one must find a pawn
			// still there after the earlier moves are made.
			for(int index=0;index<listnumber.size();index++)
			{
				Integer  number =listnumber.get(index);
				count=count+number;
				move= this.ReturnMove(cell,direct,number,otherplayer);
				this.MakeMove(move);
				// Taken at index 2 whatever count is, giving three pawns one die each.
				if (index==2 && move!=null && !cell.pawnarray.isEmpty())
				{
					Move move1=this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move1);

					if (move!=null && move1!=null && !cell.pawnarray.isEmpty())
					{
						Move move2=this.ReturnMove(cell,direct,number,otherplayer);
						if (move!=null && move1!=null && move2!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							chain.add(move2);
							movelist.add(chain);
						}
					}
					this.UndoMove(move1);
				}

				// Two pawns take one die each and a third pawn moves count, which is two dice, in
				// one move.
				if (move!=null && !cell.pawnarray.isEmpty() && count==number*2 && listnumber.size()==4)
				{
					Move move1=this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move1);

					if (move!=null && move1!=null && !cell.pawnarray.isEmpty())
					{
						Move move2=this.ReturnMove(cell,direct,count,otherplayer);
						if (move!=null && move1!=null && move2!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							chain.add(move2);
							movelist.add(chain);
						}
					}
					this.UndoMove(move1);
				}

				// count equals number only at index 0, so this branch runs once: four pawns each
				// move one die.
				if (move!=null && !cell.pawnarray.isEmpty() && (count==number) && listnumber.size()==4)
				{
					Move move1=this.ReturnMove(cell,direct,number,otherplayer);
					this.MakeMove(move1);
					if (move!=null && move1!=null && !cell.pawnarray.isEmpty())
					{
						Move move2=this.ReturnMove(cell,direct,number,otherplayer);
						this.MakeMove(move2);
						if (move!=null && move1!=null && move2!=null && !cell.pawnarray.isEmpty())
						{
							Move move3=this.ReturnMove(cell,direct,number,otherplayer);
							if (move!=null && move1!=null && move2!=null && move3!=null )
							{
								ArrayList<Move> chain=new ArrayList<Move>();
								chain.add(move);
								chain.add(move1);
								chain.add(move2);
								chain.add(move3);
								movelist.add(chain);
							}
						}
						this.UndoMove(move2);
					}
					this.UndoMove(move1);
				}
				this.UndoMove(move);
			}
			count=0;
			for(int index=0;index<listnumber.size();index++)
			{
				Integer number =listnumber.get(index);
				count=count+number;
				// Two pawns each move two dice as single moves, only when four dice are listed and
				// the point one die away is open.
				if (count==number*2 && this.ReturnMove(cell,direct,number,otherplayer)!=null)
				{
					// move covers count, which is two dice in one move; the second pawn repeats it
					// from the same cell.
					move= this.ReturnMove(cell,direct,count,otherplayer);
					this.MakeMove(move);
					if (move!=null && !cell.pawnarray.isEmpty() && listnumber.size()==4)
					{
						Move move1=this.ReturnMove(cell,direct,count,otherplayer);
						if (move!=null && move1!=null)
						{
							ArrayList<Move> chain=new ArrayList<Move>();
							chain.add(move);
							chain.add(move1);
							movelist.add(chain);
						}
					}
					this.UndoMove(move);
				}
			}
			
            // Cells with no candidate add nothing to cellmoves.
            if (!movelist.isEmpty())
			  cellmoves.add(movelist);
		}

		
		// Total of all dice, the length every finished path aims for.
		int  dicetotal=0;
		for(int i=0;i<listnumber.size();i++) dicetotal=dicetotal+listnumber.get(i);
		int i=0;
		ArrayList<Move> cellmoves2 = new ArrayList<Move>();
				
		// Each cell list in turn becomes the start of linked paths; cindex marks it so the
		// cross-cell linking skips it.
		for(i=0;i<cellmoves.size();i++)
		{
			cindex=i;
			NormalCiftPosivleMove(cellmoves2,i,0,null,dicetotal);
		}

		// Turns the leaf nodes in cellmoves2 into chains, replays them and keeps the longest.
		return NormalCiftPosivleMove(cellmoves2); 
	}
	
	/* Link the chains of the other cells after the given parent move */
	public void  NormalCiftPosibleMoveCall(ArrayList<Move> cellmoves2,int i,int j,Move parent,int dicetotal){
		// Chains are copied with newMove and linked through ParentMove. Each new tail gets leaf
		// true and its parent gets leaf false, so the result is read back from the leaves. A chain
		// is joined only while the total stays within dicetotal.
		if (cindex != i) {
			// Each chain of cell list i is linked under parent, then the recursion moves on to the
			// next list so later cells can extend the path.
			ArrayList<ArrayList<Move>> innerlist=cellmoves.get(i);			
			for(;j<innerlist.size();j++)
			{
				Move root;
				ArrayList<Move> innerlist2= innerlist.get(j);
				root=innerlist2.get(0).newMove();
				int ss=0;
				for(int k=0;k<innerlist2.size();k++)
				{
					Move move=innerlist2.get(k);	
					ss=ss+move.newMove().number;
				}
				Move tail=null;
				MyInteger counter= new MyInteger(0);
				// DiceSum follows parent upward, so the check covers everything played so far on
				// this path. Example: parent path 3+3 and a candidate chain of 6 with total 12
				// gives 12, which is allowed.
				if (ss+DiceSum(parent,counter)<=dicetotal)
					{
					  Move last=null; 
					 root.leaf=true;
					 root.ParentMove=parent;
					 last=root;
					 for(int k=1;k<innerlist2.size();k++)
					  {
						Move pt=innerlist2.get(k);	
						pt=pt.newMove();
						pt.leaf=true;
						last.leaf=false;
						pt.ParentMove=last;
						last=pt;
					  }
					 tail=last;
					 
					if (parent !=null)
						 parent.leaf=false;
					}
				else tail=root;
				// ss is taken from the tail through its parents, so it is the total of the whole
				// path, not just this chain.
				ss=DiceSum(tail,counter);
				
				// Below the total, the tail is recorded and the path is extended from root with
				// the next list.
				if (ss <dicetotal)
				{
					cellmoves2.add(tail);
					if (i < cellmoves.size()-1)
					{
						i=i+1;
						NormalCiftPosibleMoveCall(cellmoves2,i,0,root,dicetotal);
					}
				}else if (ss==dicetotal)
				{
					cellmoves2.add(tail);
					if (i < cellmoves.size()-1)
					{
						i=i+1;
						NormalCiftPosibleMoveCall(cellmoves2,i,0,ParentMove,dicetotal);
					}
				}
			}

		}else {
			// The list at cindex is the starting list and is passed over without linking.
			if (i < cellmoves.size()-1)
			{
				i=i+1;
				NormalCiftPosibleMoveCall(cellmoves2,i,0,parent,dicetotal);
			}
		}
		
	}

	/* Build the parent-linked move chains of one cell */
	public void NormalCiftPosivleMove(ArrayList<Move> cellmoves2,int i,int j,Move parent,int dicetotal){

		// Each chain of list i becomes a path under parent. The tail is recorded in cellmoves2,
		// and while the total is not reached the path is extended through
		// NormalCiftPosibleMoveCall from list 0, where list cindex is skipped.
		ArrayList<ArrayList<Move>> innerlist=cellmoves.get(i);			
		for(j=0;j<innerlist.size();j++)
		{
			ArrayList<Move> innerlist2= innerlist.get(j);
			Move root =innerlist2.get(0).newMove();
			if (parent != null) 
				parent.leaf=false;
			root.leaf=true;
			root.ParentMove=parent;
			// The ParentMove field tracks the current tail so each following move is hung under
			// it.
			ParentMove=root;
			for(int k=1;k<innerlist2.size();k++)
			{
				// A node stops being a leaf once a child is hung under it; only the last node
				// stays a leaf.
				root.leaf=false;
				Move move=innerlist2.get(k);	
				root=move.newMove();	
				root.leaf=true;
				root.ParentMove=ParentMove;
				ParentMove=root;
			}
			// Example: chain [4,4] with total 16 gives ss 8 < 16, so the path is recorded and
			// extended. A path above the total is not recorded.
			int ss=DiceSum(root,new MyInteger(0));
			if (ss <dicetotal)
			{
				cellmoves2.add(root);
				if (j < innerlist.size()-1)
				{
					NormalCiftPosibleMoveCall(cellmoves2,0,0,root,dicetotal);
				}else if (i < cellmoves.size()-1)
						{
							NormalCiftPosibleMoveCall(cellmoves2,0,0,root,dicetotal);
						}

			}else if (dicetotal==ss)
				cellmoves2.add(root);
		}

	}
	
	 public ArrayList<ArrayList<Move>> NormalCiftPosivleMove(ArrayList<Move> cellmoves2)
		{
			// For each leaf in cellmoves2 the path is rebuilt by following ParentMove up to the
			// root and replayed. If all pawns come home partway, the dice left go to Receive.
			ArrayList <ArrayList<Move>> chains=new ArrayList<ArrayList<Move>>();
		
			 for(int index1=0;index1<cellmoves2.size();index1++)
			{
			  ArrayList<Move> chain;
			  Move move=cellmoves2.get(index1);	
				// Nodes whose leaf flag was cleared later are inner nodes of longer paths and are
				// skipped.
				if (move.leaf) 
				{
					chain=new ArrayList<Move>();
					while(move!=null)
					{
                    chain.add(move);
					 move=move.ParentMove;
					}
					ArrayList<Move> played= new ArrayList<Move>(); 
					boolean receive=false; 
					// The walk collected the path from tail to root, so it is read backwards to
					// play the first move first.
					for(int i=chain.size()-1;i>=0;i--)
					{ 
						move=chain.get(i);
						played.add(move);
						MakeMove(move);

						/*stop as soon as the pawns can be collected */
						if (this.isReceive(receivearea, grid[receiveindex])) 
						{
							receive= true; 
							// Moves after this point are dropped; played holds only the moves made
							// so far.
							break;
						}

					}
					
					if (receive)
					{
						// Example: dice [2,2,2,2] with two moves played leaves [2,2] for Receive.
						ArrayList<Integer> newlist=this.ListNumber(listnumber, played);
						ArrayList<ArrayList<Move>> receivechains=Receive(receivearea,receiveindex,newlist);
						for(int index=0;index<receivechains.size();index++)
						{
							ArrayList<Move> l = new ArrayList<Move>();
							ArrayList<Move> taki = receivechains.get(index); 
							for(int k=0;k<played.size();k++)
							{
								Move m=played.get(k);
								l.add(m);
							}
							for(int k=0;k<taki.size();k++)
							{
								Move m=taki.get(k);
								l.add(m);
							}
							chains.add(l); 
								
						}
						// When no dice are left, the played moves also stand as a chain on their
						// own.
						if (newlist.isEmpty()) 
						{
							chains.add(played); 
						}
						// Undone in reverse so the next leaf is replayed on the original board.
						for(int k=played.size()-1;k >=0;k--)
						{
							Move m=played.get(k);
							UndoMove(m); 
						}
			
					}
					else 
					{
						chains.add(played);

					    for(int k=played.size()-1;k >=0;k--)
						 {
							Move m=played.get(k);
                            UndoMove(m); 
						 }

					}
				}
			}
			
			/*check that every chain can be played on the board */
			int j=0; 
			// Each chain is replayed and removed if a move's start cell is empty when its turn
			// comes.
			while(j <chains.size())
			{
			 boolean b=false; 
			 ArrayList<Move> taki = chains.get(j); 
			 int q=0; 
			 for(q=0;q<taki.size();q++)
			 {
				Move p =taki.get(q);
				Cell receivecell = grid[p.firstindex]; 
				if (receivecell.pawnarray.size() >= 1 ) 
					MakeMove(p);
				else
				{
					b=true; 
					break ;
				}
			 }
			 if (b)
			 {
				 // Only the q moves actually made are undone; the failing move was never made.
				 for(int k=q-1;k >=0;k--)
				{
					Move m=taki.get(k);
					UndoMove(m); 
				}
				 // Removing shifts the next chain into slot j, so j is not advanced.
				 chains.remove(j); 
				 continue; 
			 }
			 
			 for(int k=taki.size()-1;k >=0;k--)
				{
					Move m=taki.get(k);
					UndoMove(m); 
				}
			 j=j+1;
			}
			int index=0; 
			int max=0;

            // Largest dice sum among the chains that survived the replay.
            for(int i=0;i<chains.size();i++)
			{
				int  sum=0; 
				ArrayList<Move> taki = chains.get(i); 
				for(int k=0;k<taki.size();k++)
				{
					Move p = taki.get(k); 
					sum=sum + p.number; 
				}
				if (sum > max ) 
					max=sum;
			}
            
			// Only chains using the most dice points stay. Example: sums 12, 12 and 8 keep the two
			// 12s.
			while(index < chains.size())
            {
				int  sum=0; 
				ArrayList<Move> taki = chains.get(index); 
				for(int k=0;k<taki.size();k++)
				{
					Move p = taki.get(k); 
					sum=sum + p.number; 
				}
				if (sum < max ) {
					chains.remove(index); 
					continue; 
				}
				index++; 
			}
		

			return chains;
		}
	 
	 /* Moves that bring broken pawns back onto the board */
	 public ArrayList<ArrayList<Move>> Break(Cell grid[],int cindex)
	 {
	
		// Number of pawns on bar cell cindex; the parameter hides the field. The count comes from
		// this.grid, while landing cells are read from the grid parameter.
		int size =this.grid[cindex].pawnarray.size();
		 ArrayList<ArrayList<Move>> chains=new ArrayList<ArrayList<Move>>();
		// Works on a copy of the dice, because listnumber itself is reassigned below.
		ArrayList<Integer>  number =this.ListNumber(listnumber);

		ArrayList<Move> innerlist2 = new ArrayList<Move>();
		
		for(int index=0;index<number.size();index++)
		{
			Move move =null;
			Integer num = number.get(index);
			// A die value v enters on index v-1, so only values 1 to 6 can enter. Example: a 4
			// enters on index 3.
			int endindex=num.intValue()-1;
			if (!(endindex >=0 && endindex <=5)) 
				continue;
			Cell endcell = grid[endindex];
			// An empty landing cell always takes the entering pawn.
			if (endcell.pawnarray.size() == 0) //empty cell
			{
				move= new Move(cindex,endcell.index); 
				move.number=num;
			}
			else if (endcell.pawnarray.get(0).player == otherplayer )//cell of the other player
			{
				// A single opposing pawn is hit, and MakeMove sends it to the bar. Two or more
				// opposing pawns leave move null.
				if (endcell.pawnarray.size() == 1)//a single pawn there gets broken
				{
					move= new Move(cindex,endcell.index); 	
					move.number=num;
					move.broken=true;
				}
			}
			else 
			{
				// A cell holding the player's own pawns also takes the entering pawn.
				move= new Move(cindex,endcell.index); 
				move.number=num;

			}
			if (move!=null) {
				
				innerlist2.add(move); 
				// size counts bar pawns still without an entry move.
				size--; 
				// Once every bar pawn has an entry move, the entries are made and Normal is run
				// for the remaining dice. Each Normal chain is then prefixed with the entry moves.
				if(size ==0) 
				{
					size = this.grid[cindex].pawnarray.size();
					for(int i=0;i<innerlist2.size();i++)
						MakeMove(innerlist2.get(i)); 
					// The field now holds the dice left. Example: [3,5] with an entry on 3 leaves
					// [5], and the field stays like that after Break returns.
					listnumber=this.ListNumber(number, innerlist2);
					// Normal appends to cellmoves, which is emptied right after so the next Normal
					// call starts clean.
					ArrayList<ArrayList<Move>> normalchains=Normal();
					cellmoves = new ArrayList<ArrayList<ArrayList<Move>>>();
					for(int i=0;i<normalchains.size();i++)
					{
						ArrayList<Move> taki1 = normalchains.get(i);
						ArrayList<Move> l1 = new ArrayList<Move>();
						for(int k=0;k<innerlist2.size();k++)
						{
							Move mv =innerlist2.get(k);
							l1.add(mv);
						}
							
						for(int k=0;k<taki1.size();k++)
						{
							Move mv =taki1.get(k);
							l1.add(mv);
						}
						chains.add(l1); 
						

					}
					for(int i=0;i<innerlist2.size();i++)
						UndoMove(innerlist2.get(i)); 

					// When nothing else can move after entering, the entry moves alone form a
					// chain. Otherwise a fresh list is started for the next entries.
					if (normalchains.isEmpty())
						{
						if (!innerlist2.isEmpty())
							chains.add(innerlist2);
						}
					else 
						 innerlist2 = new ArrayList<Move>();

					// The cift path returns after the first full set of entries.
					if (cift) return chains; 
					
				}
				else if (((innerlist2.size()==number.size()) || index == number.size()-1) && !innerlist2.isEmpty())
				{
					// With bar pawns still waiting, the entries so far are kept once every die has
					// been tried or this is the last die.
					chains.add(innerlist2);
				}
			}
			else {
				// A die that cannot enter still lets the collected entries stand at the end of the
				// dice list.
				if ((innerlist2.size()==number.size()) || index == number.size()-1) 
				{
					if (!innerlist2.isEmpty())
						chains.add(innerlist2);
				}
				
			}
		} 

		return chains; 
}

	 public void erasenumber(Integer number,ArrayList<Integer> dice)
	 {
		// Integer is passed, so remove(Object) drops the first element equal to the value, not the
		// element at that position. If no single die matches, a leading run whose sum equals
		// number is removed instead, for a move that used several dice at once. Example: dice [3,5],
		// number 8 gives 3+5=8 at i=1, so indexes 1 and 0 are removed and dice ends empty.
		if (!dice.remove(number))
		{ 
		 if (dice.size() > 0) 
		 {
			Integer sum=dice.get(0);
			for(int i=1;i<dice.size();i++)
				{
				  sum=sum+dice.get(i);
				  if (sum == number) 
				  {
					  // Indexes are removed from i down to 0 so the earlier indexes stay valid
					  // while removing.
					  for(int k=i;k >= 0;k--)
						  dice.remove(k); 
				  }
				}
		 }
		} 
	 }
		/**
		 * Returns a new list of the dice left after each move's number is erased; number itself is
		 * not changed.
		 */
		ArrayList<Integer>  ListNumber(ArrayList<Integer> number,ArrayList<Move> innerlist2)
		{
		      ArrayList<Integer> dice = new ArrayList<Integer>();
		      int index=0;
			for(index=0;index < number.size();index++) dice.add(number.get(index));
			 
			for(index=0;index < innerlist2.size();index++) 
			 {
				 Move p = innerlist2.get(index);
				 erasenumber(p.number,dice);
			 }
			
			return dice;
		}
		/**
		 * Plain copy, so callers may change the result without touching number.
		 */
		ArrayList<Integer>  ListNumber(ArrayList<Integer> number)
		{
		  ArrayList<Integer> dice = new ArrayList<Integer>();

          for(int index=0;index < number.size();index++)
         	 dice.add(number.get(index));
			
		
			return dice;
		}

public ArrayList<ArrayList<Move>> Receive(Cell receivearea[],int tekcell,ArrayList<Integer>  number)
{
	// Cleared so candidates gathered on an earlier board are not linked into this call's chains.
	receivecellmoves = new ArrayList<ArrayList<ArrayList<Move>>>();
	// Both paths fill receivecellmoves first and then link its entries into chains.
	if (cift)
		return this.ReceiveCift(receivearea, tekcell,number); 
	return ReceiveNormal(receivearea,tekcell,number);
}

public ArrayList<ArrayList<Move>> ReceiveNormal(Cell[]grid,int tekcell, ArrayList<Integer> number)
	  {
		 // For each of the six home cells that is empty or topped by the player's pawn, each die
		 // from 1 to 6 yields at most one candidate. The candidate is a bear-off to tekcell or a
		 // move within home. Found moves stay made until the cell's dice are done, so later dice
		 // see them.
		 for(int index=0;index < 6 ;index++)
		 {
			 if (legalReceiveCell(grid[index],player) ==false   ) continue ; 
		   ArrayList<ArrayList<Move>>  cellmoves = new ArrayList<ArrayList<Move>> (); 
		   for(int i=0;i<number.size();i++)
			{
			 Move move  =null; 
			 Cell cell = grid[index]; 
			 Integer num= number.get(i);
			 int endindex=num.intValue()-1;
			 if (!(endindex >=0 && endindex <=5)) 
					continue;
			 if(cell.pawnarray.isEmpty())
			 {
				 boolean b=true; 
				 // Scans from the die's point up to index 5 for the player's pawns. If none are
				 // there, a pawn below may bear off with the larger die.
				 for(int j=endindex;j < 6 ;j++)
				 {
				   if ((grid[j].pawnarray.size()!=0) && (grid[j].pawnarray.get(0).player == player))
				   {
					  b=false;
					  break;  
				   }
				 }
				 if (b) //yukari cikamiyoruz 
				 {
				   // Picks the highest own pawn below the die's point. Example: die 5 with own
				   // pawns only on 0 and 2 moves the pawn on 2 to tekcell.
				   for (int j=endindex-1;j >=0;j--) 
				   {
					   if ((grid[j].pawnarray.size()!=0) && (grid[j].pawnarray.get(0).player == player))
					   {
					    Cell endcell =grid[j];						 
					    move = new Move(endcell.index,tekcell);
					    move.number=num;
					    // yuksekyok marks a bear-off from below, which higherPawn checks again
					    // during replay.
					    move.yuksekyok=b; 
						ArrayList<Move> l =new ArrayList<Move>();
						l.add(move); 
					    cellmoves.add(l);
					    break; 
					   }
					 }
				   
				 }
			  }
	           else if (cell.receiveindex == num.intValue() )
			   {
					 // When the cell's receiveindex equals the die, the pawn on grid[die-1] goes
					 // to tekcell; a die of 4 takes the pawn on index 3.
					 Cell endcell =grid[endindex];						 
					 move = new Move(endcell.index,tekcell);
					 move.number=num;
						ArrayList<Move> l =new ArrayList<Move>();
						l.add(move); 
					    cellmoves.add(l);
			   }
			  else if (cell.receiveindex > num.intValue() )
			  {
				  // legalReceive may set pawnbroken on the target. It is copied into the move and
				  // cleared at once so it does not carry over to later checks.
				  Cell endcell2 = legalReceive(grid,cell.index+(direct*num.intValue()),player,otherplayer);
				  if (endcell2 == null) continue; 
				  move =new Move(cell.index,cell.index+(direct*num.intValue()));
				  move.broken=endcell2.pawnbroken; 
				  move.number=num;
				  endcell2.pawnbroken=false;
					ArrayList<Move> l =new ArrayList<Move>();
					l.add(move); 
				    cellmoves.add(l);
			  }
			  else if (!grid[endindex].pawnarray.isEmpty() && grid[endindex].pawnarray.get(0).player == otherplayer) 
			  {
				    boolean b=true; 
					 for(int j=endindex;j < 6 ;j++)
					 {
					   if (grid[j].pawnarray.size()!=0 && grid[j].pawnarray.get(0).player == player)
					   {
						  b=false;
						  break;  
					   }
					 }
					 if (b) //yukari cikamiyoruz 
					 {
						 for(int j=endindex-1;j >= 0 ;j--)
						 {
						   if (grid[j].pawnarray.size()!=0 && grid[j].pawnarray.get(0).player == player)
						   {
						    Cell endcell =grid[j];						 
						    move =new Move(endcell.index,tekcell);
						    move.number=num;
						    move.yuksekyok=b; 
						    ArrayList<Move> l =new ArrayList<Move>();
							l.add(move); 
						    cellmoves.add(l);
						    break; 

						   }
						   
						 }
					 }
			 
			  }

			// MakeMove ignores null, so dice that found nothing leave the board as it is.
			this.MakeMove(move);
			 
			}
		if (!cellmoves.isEmpty())
		{
         receivecellmoves.add(cellmoves);
		// Every candidate made for this cell is undone, last list first, before the next home cell
		// is tried.
		for (int i=cellmoves.size()-1;i >=0;i--)
		{
         ArrayList<Move>  taki =cellmoves.get(i);
         for (int j=0;j<taki.size();j++)
         {
        	 Move move =taki.get(j);
        	 UndoMove(move);
         }
		}
		}
 }
		// Total of the dice passed in; linked paths stop once their sum reaches it.
		int dicetotal=0;
		for(int i=0;i<number.size();i++) dicetotal=dicetotal+number.get(i);
		int i=0;
		ArrayList<Move> cellmoves2 = new ArrayList<Move>();

		
		// Every candidate starts its own path with no parent, so each can be the first move.
		for(i=0;i<this.receivecellmoves.size();i++)
		{
			ArrayList<ArrayList<Move>> innerlist=this.receivecellmoves.get(i);			
			for(int j=0;j<innerlist.size();j++)
			{

				ReceiveNormalPosivleMove(grid,cellmoves2,i,j,null,dicetotal);
			}
		}
	
		return ReceiveNormalPosivleMove(cellmoves2,grid);
	  }

public ArrayList<ArrayList<Move>> ReceiveNormalPosivleMove(ArrayList<Move> cellmoves2,Cell grid[])
{
	// Rebuilds each leaf path from root to tail and replays it. Paths that cannot be played are
	// dropped, and of the rest only those with the largest dice sum are kept.
	ArrayList <ArrayList<Move>> earlyfound=new ArrayList<ArrayList<Move>>();

	 for(int index1=0;index1<cellmoves2.size();index1++)
	 {
	  Move move=cellmoves2.get(index1);	
		if (move.leaf) 
		{
			ArrayList<Move> chain=new ArrayList<Move>();
			while(move!=null)
			{
             chain.add(move);
			 move=move.ParentMove;
			}
			ArrayList<Move> l =new ArrayList<Move>();
			// Reversed so the list runs from the first move to the last.
			for (int j=chain.size()-1;j>=0;j--)
			{ 
				move=chain.get(j);
				l.add(move);
			}
			earlyfound.add(l);
		}
	}
	 int i=0; 
	while(i <earlyfound.size())
	{
		ArrayList<Move> l =earlyfound.get(i);
		int j=0;
		boolean b=false;
		for (  j=0;j<l.size();j++)
		{ 
			Move m=l.get(j);
				
			Cell receivecell = grid[m.firstindex]; 
			// Also rejects a move that bears off from below while an own pawn still stands higher.
			if (receivecell.pawnarray.size() >= 1 && !higherPawn(grid,m)) 
				MakeMove(m);
			else
			{
				b=true;
				break;
			}
		}
		// After the loop j is one past the last move made, so stepping back gives the last made
		// move.
		j=j-1;
		if (b)
		{
		for(int k=j;k >=0;k--)
		{
			Move m=l.get(k);
			UndoMove(m);
		}
		earlyfound.remove(i);
		continue; 
		}
		for(int k=l.size()-1;k >=0;k--)
		{
			Move m=l.get(k);
			UndoMove(m);
		}
		i=i+1;
		continue; 
	}
	// Largest dice sum among the paths that replayed in full.
	int max=0;
	for (i=0;i<earlyfound.size();i++)
	{
    ArrayList<Move>  taki =earlyfound.get(i);
         
    int  sum=0;
    for (int j=0;j<taki.size();j++)
     	{
        	 Move move =taki.get(j);
         	 sum=sum + move.number;
     	}
    if (sum > max) 
         max=sum;
	}
	
	i=0;
	while(i < earlyfound.size())
	{
		
    ArrayList<Move>  taki =earlyfound.get(i);
	int  sum=0;
	for (int j=0;j<taki.size();j++)
	{
    	 Move move =taki.get(j);
     	 sum=sum + move.number;
	}

	if (sum < max) 
	{
		earlyfound.remove(i);
		continue; 
	}
	i=i+1;
	}
	return earlyfound;
}

public ArrayList<ArrayList<Move>> ReceiveCift(Cell grid[],int tekcell,ArrayList<Integer>  number)
{
	 // Same scan as ReceiveNormal for the cift path, using the die's point against each cell's
	 // receiveindex.
	 for(int index=0;index < 6 ;index++)
	 {
		 if (legalReceiveCell(grid[index],player) ==false   ) continue ; 
	   ArrayList<ArrayList<Move>>  cellmoves = new ArrayList<ArrayList<Move>> (); 
	   for(int i=0;i<number.size();i++)
		{
		 Move move  =null; 
		 Cell cell = grid[index]; 
		 Integer num= number.get(i);
		 int endindex=num.intValue()-1;
		 if (!(endindex >=0 && endindex <=5)) 
				continue;
		 // uygun stays true only when none of the player's pawns sit on the die's point or above.
		 boolean uygun=true ; 
		 if (cell.receiveindex >= num.intValue() )
		 {

          if (cell.pawnarray.isEmpty()||!cell.pawnarray.isEmpty())
          { 
			   for(int j= endindex; j< 6;j++)
			   {
				   Cell cc = grid[j]; 
				   if (cc.pawnarray.size()!=0 && cc.pawnarray.get(0).player==player) 
				   {
					  uygun=false; 
					  break; 
				   }
			   }
			 if (uygun && cell.pawnarray.isEmpty())
			 {
     			 for(int j=endindex-1;j >= 0 ;j--)
				 {
				   if (grid[j].pawnarray.size()!=0 && grid[j].pawnarray.get(0).player == player)
				   {
				    Cell endcell =grid[j];						 
				    move = new Move(endcell.index,tekcell);
				    move.number=num;
				    move.yuksekyok=uygun; 
				    ArrayList<Move> l =new ArrayList<Move>();
					l.add(move); 
				    cellmoves.add(l);
				    break; 
				   }
				   
				 }
				 
 	 
			 }
			 else if (cell.receiveindex>num.intValue() && !cell.pawnarray.isEmpty()) 
			 {
				 // A receiveindex above the die lets the cell's pawn move on inside home by the
				 // die.
				 Cell endcell2 = legalReceive(grid,cell.index+(direct*num.intValue()),player,otherplayer);
				  if (endcell2 == null) continue; 
			   	  move =new Move(cell.index,cell.index+(direct*num.intValue()));
				  move.broken=endcell2.pawnbroken; 
				  move.number=num;
				  endcell2.pawnbroken=false;
				  ArrayList<Move> l =new ArrayList<Move>();
				  l.add(move); 
				  cellmoves.add(l);				 

			 }
         }
        }
		 // When receiveindex equals the die, the pawn on grid[die-1] goes to tekcell.
		 if (cell.receiveindex == num.intValue() && !cell.pawnarray.isEmpty())//REceive cell
		 {
					 Cell endcell =grid[endindex];						 
					 move = new Move(endcell.index,tekcell);
					 move.number=num;
					 	 ArrayList<Move> l =new ArrayList<Move>();
						 l.add(move); 
						 cellmoves.add(l);
					
		  }

		// The move is made so the following dice see it; the candidates are undone after all dice
		// for this cell.
		this.MakeMove(move);
		 
		}
	if (!cellmoves.isEmpty())
	{
     receivecellmoves.add(cellmoves);
	for (int i=cellmoves.size()-1;i >=0;i--)
	{
     	 ArrayList<Move>  taki =cellmoves.get(i);
     	 for (int j=0;j<taki.size();j++)
     	 {
         Move move =taki.get(j);
         UndoMove(move);
     	 }
	}
	}
 }
	int dicetotal=0;
	for(int i=0;i<number.size();i++) dicetotal=dicetotal+number.get(i);
	int i=0;
	ArrayList<Move> cellmoves2 = new ArrayList<Move>();
	
// Every candidate starts a path with no parent, as in ReceiveNormal.
for(i=0;i<this.receivecellmoves.size();i++)
{
	ArrayList<ArrayList<Move>> innerlist=this.receivecellmoves.get(i);			
	for(int j=0;j<innerlist.size();j++)
	{
		ReceiveCiftPosivleMove(grid,cellmoves2,i,j,null,dicetotal);
	
	}
}
	
	return ReceiveCiftPosivleMove(cellmoves2,grid);
}

/* A pawn borne off from below (yuksekyok) waits while an own pawn stands on a higher point */
boolean higherPawn(Cell area[],Move m){
	// A move without yuksekyok always passes this check.
	if (!m.yuksekyok) return false;
	for (int k=area[m.firstindex].receiveindex;k<6;k++)
		if (legalCell(area[k],player)) return true;
	return false;
}

/* Sum of the dice points along the parent chain; counter gets the chain length */
public int DiceSum(Move root ,MyInteger counter){
	
	 // Example: a tail of 4 with parents 4 and 4 returns 12 and sets counter.i to 3.
	 Move move=root;

	 int sum=0;
	 int count=0;
	
	 while (move!=null)
	 {
		 sum+=move.number;
		 count++;
		move=move.ParentMove;
	 }
	 counter.i=count; 
	 return sum; 
	
}


public ArrayList<ArrayList<Move>> ReceiveCiftPosivleMove(ArrayList<Move> cellmoves2,Cell[]grid){ 
	
	// Same rebuild, replay filter and keep-the-largest step as ReceiveNormalPosivleMove, for the
	// cift path.
	ArrayList<ArrayList<Move>> earlyfound = new ArrayList<ArrayList<Move>>();
	
 for(int index1=0;index1<cellmoves2.size();index1++)
 {
  Move move=cellmoves2.get(index1);	
	if (move.leaf) 
	{
		ArrayList<Move> chain=new ArrayList<Move>();
		while(move!=null)
		{
         chain.add(move);
		 move=move.ParentMove;
		}
		ArrayList<Move> l =new ArrayList<Move>();
		for (int j=chain.size()-1;j>=0;j--)
		{ 
			move=chain.get(j);
			l.add(move);
		}
		earlyfound.add(l);
	}
}
 int i=0; 
	while(i <earlyfound.size())
	{
		ArrayList<Move> l =earlyfound.get(i);
		int j=0;
		boolean b=false;
		for (  j=0;j<l.size();j++)
		{ 
			Move m=l.get(j);
				
			Cell receivecell = grid[m.firstindex]; 
			// A path fails on an empty start cell or on a bear-off from below while a higher own
			// pawn remains.
			if (receivecell.pawnarray.size() >= 1 && !higherPawn(grid,m)) 
				MakeMove(m);
			else
			{
				b=true;
				break;
			}
		}
		j=j-1;
		if (b)
		{
		for(int k=j;k >=0;k--)
		{
			Move m=l.get(k);
			UndoMove(m);
		}
		earlyfound.remove(i);
		continue; 
		}
		for(int k=l.size()-1;k >=0;k--)
		{
			Move m=l.get(k);
			UndoMove(m);
		}
		i=i+1;
		continue; 
	}
 
 
 // Only paths using the most dice points stay.
 int max=0;
	for (i=0;i<earlyfound.size();i++)
		{
	     ArrayList<Move>  taki =earlyfound.get(i);
	         
	     int  sum=0;
	     for (int j=0;j<taki.size();j++)
	     	{
	        	 Move move =taki.get(j);
	         	 sum=sum + move.number;
	     	}
	     if (sum > max) 
	         max=sum;
		}
	i=0;
	while(i < earlyfound.size())
	{
		
	     ArrayList<Move>  taki =earlyfound.get(i);
	     int  sum=0;
	     for (int j=0;j<taki.size();j++)
	     	{
	        	 Move move =taki.get(j);
	         	 sum=sum + move.number;
	     	}


		if (sum < max) 
		{
			earlyfound.remove(i);
			continue; 
		}
		i=i+1;
	}
	return earlyfound;
}

public void  ReceiveCiftPosivleMove(Cell grid[],ArrayList<Move> cellmoves2,int i,int j,Move parent,int dicetotal){

	// Hangs candidate (i,j) under parent and then goes on to candidate j+1, or to the first of
	// list i+1. Each start therefore gives one straight path through the candidates after it while
	// the sum stays below the total.
	ArrayList<ArrayList<Move>> innerlist=this.receivecellmoves.get(i);			
	ArrayList<Move> innerlist2= innerlist.get(j);
	Move root = innerlist2.get(0).newMove();
	if (parent != null) 
		parent.leaf=false;
	root.leaf=true;
	root.ParentMove=parent;
	MyInteger counter= new MyInteger(0);
	int ss=DiceSum(root,counter);
	// Example: total 8 with a path of 3 then 5 reaches 8 and is recorded. A path that goes past
	// the total is not recorded.
	if (ss <dicetotal)
	{
		cellmoves2.add(root);
		if (j < innerlist.size()-1)
		{
			ReceiveCiftPosivleMove(grid,cellmoves2,i,(j+1),root,dicetotal);
		}else if (i < receivecellmoves.size()-1)
		{
			ReceiveCiftPosivleMove(grid,cellmoves2,(i+1),0,root,dicetotal);
		}
	}else if (dicetotal==ss)
		cellmoves2.add(root);
}



/**
 * Like the cift version, but a path is extended only while it holds one move, and a candidate that
 * does not fit is skipped without ending the path.
 */
public void ReceiveNormalPosivleMove(Cell[]grid,ArrayList<Move> cellmoves2,int i,int j,Move parent,int dicetotal){

ArrayList<ArrayList<Move>> innerlist=receivecellmoves.get(i);			
ArrayList<Move> innerlist2= innerlist.get(j);
Move root = innerlist2.get(0).newMove();
if (parent != null) 
	parent.leaf=false;
root.leaf=true;
root.ParentMove=parent;
MyInteger counter= new MyInteger(0);
int ss=DiceSum(root,counter);

// counter.i < 2 means the path so far is this single move. Example: total 8, root 3 with no parent
// gives ss 3 and counter 1, so it extends; a 5 under it gives 8 and is recorded.
if (ss <dicetotal && counter.i < 2 )
{
	cellmoves2.add(root);
	if (j < innerlist.size()-1)
	{
		ReceiveNormalPosivleMove(grid,cellmoves2,i,(j+1),root,dicetotal);
	}else if (i < receivecellmoves.size()-1)
	{
		ReceiveNormalPosivleMove(grid,cellmoves2,(i+1),0,root,dicetotal);
	}
}else if (dicetotal==ss)
	cellmoves2.add(root);
else {
	/*skip this move and keep the parent as the end of the chain */
	if (parent != null)
	 parent.leaf=true;
	
	// Skipping this candidate, parent is made a leaf again and the next candidate is tried under
	// the same parent.
	if (j < innerlist.size()-1)
	{
		ReceiveNormalPosivleMove(grid,cellmoves2,i,(j+1),parent,dicetotal);
	}else if (i < receivecellmoves.size()-1)
	{
		ReceiveNormalPosivleMove(grid,cellmoves2,(i+1),0,parent,dicetotal);
	}

}
}

	
	 public  void MakeMove(Move move) {
      try {
    	  // A null move is a no-op, so callers can pass ReturnMove results without checking them.
    	  if (move == null) return;
		  if (move.broken)
		    {
			  // The single opposing pawn goes to otherplayer's bar, grid[24] for the user and
			  // grid[25] for the computer, before the mover lands. UndoMove reverses the two steps
			  // in the opposite order.
			  Pawn broken=grid[move.endindex].pawnarray.get(0);
		     grid[otherplayer==Pawn.computer?25:24].pawnarray.add(broken);
		     grid[move.endindex].pawnarray.remove(0);
		    } 
		  // The pawn at position 0 of the source goes to the end of the target. Any exception is
		  // printed to stderr and swallowed, and steps already done stay done.
		  Pawn selected=grid[move.firstindex].pawnarray.get(0);
	      grid[move.endindex].pawnarray.add(selected); 
	      grid[move.firstindex].pawnarray.remove(0);
      }
      catch (Exception ex) 
      {
    	  System.err.println(ex.getMessage()); 
      }

	  }

	  public  void UndoMove(Move move) {
		  try {
		  if (move == null) return ;
			  // Takes the pawn at position 0 of the target back to the source, mirroring the mover
			  // step of MakeMove.
			  Pawn selected=grid[move.endindex].pawnarray.get(0);
		      grid[move.firstindex].pawnarray.add(selected);
		      grid[move.endindex].pawnarray.remove(0);
		 	if (move.broken) // put the broken pawn back, the last one on the opponent's bar
		 	{
		 		 int bar=otherplayer==Pawn.computer?25:24;
		 		 Pawn broken=grid[bar].pawnarray.remove(grid[bar].pawnarray.size()-1);
		 		 grid[move.endindex].pawnarray.add(broken);
		 		 
		 	}
		  }
		  catch (Exception ex) 
		  {
			  System.err.println(ex.getMessage()); 
		  }

	  }

	  public  Cell legalReceive(Cell grid[],int location,int player,int otherplayer) 
	  {
		  // Accepts locations 0 to 24; anything else gives null.
		  if(location >= 0 && location <=24)
		  {

			 Cell endcell=grid[location];
			 if (endcell == null ) return null;
			 if (endcell.pawnarray.size() == 0) // bos 
				 return endcell;

             Pawn pawn =endcell.pawnarray.get(0);
             if (pawn  == null) return endcell;
             if ((pawn.player == player)) return endcell;
             // A single opposing pawn is open but marked pawnbroken, which the caller copies into
             // Move.broken and clears.
             if ((pawn.player == otherplayer) && (endcell.pawnarray.size() ==1)) //vurdup kacmaya calisiyo
            	 { 
            	    endcell.pawnbroken=true;
            	 	return endcell;
            	 }
           }
		  return null; 
	  }

	  
	  public  Move ReturnMove(Cell cell,int direct,int forward,int otherplayer) {
		  Move move = null;
		  if (cell == null) return null;
		 
		  // Example: index 5, direct -1 and forward 3 give kk 2. Targets outside 0 to 23 give
		  // null, so this never produces a bear-off.
		  int  kk = cell.index + direct*forward;
		  if (kk >= 0 && kk <=23)
		  {
			 Cell endcell = grid[kk];
	          if (endcell.pawnarray.size() == 0) //endcell bosset 
				 {
					    move= new Move(cell.index,endcell.index ); 
					    move.number=forward;
				 }
				 else if (endcell.pawnarray.get(0).player == otherplayer) // endcell diger oyuncuya aitset 
				 {
					   // Two or more opposing pawns block the point and move stays null.
					   if (endcell.pawnarray.size() == 1) // vurursa endcell e 
					   {
						   move= new Move(cell.index,endcell.index);	
						   move.number=forward;
						   move.broken=true;
					   }
				 }
				 else 
				 {
					    move= new Move(cell.index,endcell.index );		
					    move.number=forward;
				 }
		  }
		  return move; 
	  }

	  
	  /**
	   * Ownership is read from the cell's first pawn only.
	   */
	  public  boolean legalCell(Cell cell,int player)
      {
		  if (cell == null) return false;

          if (cell.pawnarray.size() ==0) return false; //cell kendisine ait bir top yok 
          Pawn pawn =cell.pawnarray.get(0);
          if (pawn == null) return false;
          if (pawn.player !=player ) return false; //cell kendisine ait bir cell degil 
		  return true; 
      }

	  
	  /**
	   * Unlike legalCell, an empty cell counts as usable here.
	   */
	  public  boolean legalReceiveCell(Cell cell,int player)
      {
		  if (cell == null) return false;
          if (cell.pawnarray.size() ==0) return true; //bos cellse gidebilir
          Pawn pawn =cell.pawnarray.get(0);
          if (pawn == null) return false;
          if (pawn.player !=player ) return false; //cell kendisine ait bir cell degil 
		  return true; 
      }

	  
	
			
			  /**
			   * Mutable int holder, so DiceSum can hand back the path length as a second result.
			   */
			  class MyInteger {

			  public int i;
		  public MyInteger(int i)
		  {
			  this.i=i; 
		  }
		  }

}
