package com.zalnovio;

import android.util.Log;

import java.util.ArrayList;

/**
 * One step in the move history: the moves that make it up, their children and the parent link.
 */
public class Node {
	
	public Node parent;
	public ArrayList<Node> pmove;
	public ArrayList<NodeUndo> undo;
	public ArrayList<NodeUndo> redo;
	public int player;
	public int score;
	Node(int player){
		this.player=player;
		pmove = new ArrayList<Node>();
		undo = new ArrayList<NodeUndo>();
		redo = new ArrayList<NodeUndo>();
	}
	/**
	 * Reverts moves from last to first. The moving pawn must leave x2 before the captured pawn, the
	 * last one on the opponent's bar, goes back.
	 */
	public void Undo(Cell[] cell){
		for(int i = undo.size()-1;i>=0;i--){
			try{
				NodeUndo nodeundo = undo.get(i);
				
				Pawn pawn = cell[nodeundo.x2].pawnarray.get(0);
				cell[nodeundo.x1].pawnarray.add(pawn);
				cell[nodeundo.x2].pawnarray.remove(pawn);
				
				// Bring the captured pawn back from the broken cell
				if(nodeundo.broken){
					int bar = player==Pawn.user?25:24;
					Pawn bpawn = cell[bar].pawnarray.remove(cell[bar].pawnarray.size()-1);
					cell[nodeundo.x2].pawnarray.add(bpawn);
				}
				
			}catch (IndexOutOfBoundsException e) {
            	Log.e("Eror", e.getMessage());
            }
		}
	}

	/**
	 * Replays moves in order, first sending any captured pawn from x2 to the bar of the side that
	 * did not move: cell 24 for the user's, 25 for the computer's.
	 */
	public void Redo(Cell[] cell){
		for(int i=0;i<redo.size();i++){
			try{
				NodeUndo nodeundo = redo.get(i);
				if(nodeundo.broken){
					Pawn pawn = cell[nodeundo.x2].pawnarray.get(0);
    				cell[player==Pawn.user?25:24].pawnarray.add(pawn);
    				cell[nodeundo.x2].pawnarray.remove(0);
				}
    			
    			Pawn pawn = cell[nodeundo.x1].pawnarray.get(0);
    			cell[nodeundo.x2].pawnarray.add(pawn);
    			cell[nodeundo.x1].pawnarray.remove(0);
    			
			}catch (IndexOutOfBoundsException e) {
            	Log.e("Eror", e.getMessage());
            }
		}
	}
}
