package com.zalnovio;

/**
 * One move from cell x1 to cell x2; broken marks that it sent the opponent's pawn to the bar.
 */
public class NodeUndo {
	public int x1;
	public int x2;
	public boolean broken=false;
	NodeUndo(int x1,int x2,boolean broken){
		this.x1=x1;
		this.x2=x2;
		this.broken = broken;
	}
}
