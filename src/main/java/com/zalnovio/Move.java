/*
 * Records one pawn move from firstindex to endindex, plus flags, a number and a parent link.
 */
package com.zalnovio;

public class Move {
    public int firstindex;//From
    public int endindex;//To
    public boolean broken;
    public boolean yuksekyok;
    public boolean leaf;
    public Move ParentMove;
    public int number;
    public Move(int firstindex,int lastindex)
    {
        this.firstindex=firstindex;
        this.endindex=lastindex;
        broken=false;
        yuksekyok=false;
        leaf=false;

    }
    public boolean equal(Move move)
    {
        // Only the two indices count; flags, number and parent are ignored.
        if(firstindex==move.firstindex && endindex==move.endindex )
            return true;
        return false;
    }
    public Move newMove()
    {
       Move move=new Move(firstindex,endindex);
        move.broken=broken;
        move.yuksekyok=yuksekyok;
        move.leaf=leaf;
        // The parent is shared by reference, not copied, so the copy points at the same parent
        // move.
        move.ParentMove=ParentMove;
        move.number=number;
        return move;
    }

}
