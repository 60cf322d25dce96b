package com.zalnovio;

/**
 * Match scoring is held in static fields, so only one match can be tracked at a time.
 */
public class Game {

    public static int gamepoint;
    public static int userpoint;
    public static int computerpoint;

    /**
     * Starts a match played to point; both scores go back to zero.
     */
    public static void newgame(int point)
    {
        gamepoint=point;
        userpoint=0;
        computerpoint=0;
    }
    /**
     * colorindex is the winner. This returns true when the loser has all 15 pawns on cells 0-23
     * or on its own bar (cell 24 for user pawns, 25 for computer pawns), so none is borne off,
     * and some are still in the winner's home quarter (0-5 for user pawns, 18-23 for computer
     * pawns) or on that bar.
     */
    public static boolean isDoubleMars(Cell [] cells,int colorindex) {

        if (colorindex == Pawn.computer) {
            //user mars computer double mars kontrolü
            int count = 0;
            for (int i = 0; i < 26; i++) {
                if (!cells[i].pawnarray.isEmpty())
                    if (cells[i].pawnarray.get(0).player == Pawn.user)
                        count += cells[i].pawnarray.size();
            }
            if (count == 15)//user mars
            {
                count = 0;
                // User pawns left in cells 0-5 are still in the computer's home quarter.
                for (int i = 0; i < 6; i++) {
                    if (!cells[i].pawnarray.isEmpty())
                        if (cells[i].pawnarray.get(0).player == Pawn.user)
                            count += cells[i].pawnarray.size();
                }
                if (count > 0)//user double mars
                    return true;
                if(cells[24].pawnarray.size()>0)//if any user pawns at membrane
                    return true;
            }
        }
        if (colorindex == Pawn.user) {
            //computer mars user double mars kontrolü
            int count = 0;
            for (int i = 0; i < 26; i++) {
                if (!cells[i].pawnarray.isEmpty())
                    if (cells[i].pawnarray.get(0).player == Pawn.computer)
                        count += cells[i].pawnarray.size();
            }
            if (count == 15)//computer mars
            {
                count = 0;
                // Computer pawns left in cells 18-23 are still in the user's home quarter.
                for (int i = 18; i < 24; i++) {
                    if (!cells[i].pawnarray.isEmpty())
                        if (cells[i].pawnarray.get(0).player == Pawn.computer)
                            count += cells[i].pawnarray.size();
                }
                if (count > 0)//computer double mars
                    return true;
                if(cells[25].pawnarray.size()>0)//if any computer pawns at membrane
                    return true;
            }
        }
        return false;
    }
    /**
     * Mars means the loser still has all 15 pawns on cells 0-23, so none has been borne off.
     */
    public static boolean isMars(Cell [] cells,int colorindex)
    {

        if (colorindex == Pawn.computer) {
            //user mars computer kontrolü
            int count = 0;
            for (int i = 0; i < 24; i++) {
                if (!cells[i].pawnarray.isEmpty())
                    if (cells[i].pawnarray.get(0).player == Pawn.user)
                        count += cells[i].pawnarray.size();
            }
            if (count == 15)//user mars
            {
                return true;
            }
        }
        if (colorindex == Pawn.user) {
            //computer mars
            int count = 0;
            for (int i = 0; i < 24; i++) {
                if (!cells[i].pawnarray.isEmpty())
                    if (cells[i].pawnarray.get(0).player == Pawn.computer)
                        count += cells[i].pawnarray.size();
            }
            if (count == 15)//computer mars
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Adds points for colorindex. dublusorusu doubles the base from 1 to 2, so a doubled mars is
     * worth 2*2=4.
     */
    public static void givepoint(Cell [] cells,int colorindex,boolean dublusorusu)
    {
        int point=1;
        if(dublusorusu)
            point=2;
        // Double mars must be tested first, because every double mars also passes isMars.
        if(isDoubleMars(cells,colorindex))//double mars
        {
            if(colorindex==Pawn.user)//user double mars
                userpoint+=point*3;
            if(colorindex==Pawn.computer)//computer double mars
                computerpoint+=point*3;
        }
        else if(isMars(cells,colorindex))//mars
        {
            if(colorindex==Pawn.user)//user  mars
                userpoint+=point*2;
            if(colorindex==Pawn.computer)//computer  mars
                computerpoint+=point*2;
        }
        else//single
        {
            if(colorindex==Pawn.user)//user  single
                userpoint+=point;
            if(colorindex==Pawn.computer)//computer  single
                computerpoint+=point;
        }
    }
    public static boolean gameover()
    {
        // Uses >= so a win that overshoots the target still ends the match.
        if(userpoint>=gamepoint || computerpoint>=gamepoint)
            return true;
        return false;
    }
}
