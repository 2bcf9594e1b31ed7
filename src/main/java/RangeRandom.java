import java.util.Random;

public final class RangeRandom extends Random {

    /**
     * <b>nextInRange()</b>
     * <br>
     * returns a number between minimum and maximum numbers range provided
     */
    public final int nextInRange(int minimum, int maximum) {
        int number = super.next(15);
        while( number < minimum || number > maximum){
        	number = super.next(15);
        }
        return number;
        
        
    }//-- nextInRange()

    
}
