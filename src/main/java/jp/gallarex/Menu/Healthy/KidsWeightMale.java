/*
 * Classifies a number into one of five status texts (too_skinny, pounds_skinny, standard,
 * pounds_overweight, overweight) read from Android string resources through the given Context.
 * Every checkAvg method runs the same chain with its own four thresholds: first below the lowest
 * cut, then three half-open ranges tested with between, then everything else. Nothing is stored
 * between calls, so the methods can be called in any order. The Context only resolves the strings.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;

import jp.gallarex.R;

public class KidsWeightMale {

    /**
     * Worked example with the cuts 14.5, 16.0, 18.0 and 20.0. A value of 14.4 gives too_skinny. A
     * value of 16.0 gives standard, because between includes its lower bound. A value of 20.0
     * falls through to overweight. NaN fails every comparison, so it also ends in overweight.
     */
    public static String checkAvgThreemonthToOne(Context context,double argValue){
        String status = "";
        if (argValue < 14.5 ) {
            status = context.getString(R.string.too_skinny);
        }else if(between(argValue,14.5,16.0)){
            status = context.getString(R.string.pounds_skinny);
        }else if(between(argValue,16.0,18.0)){
            status = context.getString(R.string.standard);
        }else if(between(argValue,18.0,20.0)){
            status = context.getString(R.string.pounds_overweight);
        }else{
            status = context.getString(R.string.overweight);
        }
        return status;
    }

    /**
     * Shares its lowest cut of 14.5 with checkAvgThreemonthToOne but uses narrower bands, so 15.6
     * is standard here yet pounds_skinny there.
     */
    public static String checkAvgOneToOneAndSixMonth(Context context,double argValue){
        String status = "";
        if (argValue < 14.5 ) {
            status = context.getString(R.string.too_skinny);
        }else if(between(argValue,14.5,15.5)){
            status = context.getString(R.string.pounds_skinny);
        }else if(between(argValue,15.5,17.5)){
            status = context.getString(R.string.standard);
        }else if(between(argValue,17.5,19.5)){
            status = context.getString(R.string.pounds_overweight);
        }else{
            status = context.getString(R.string.overweight);
        }
        return status;
    }

    /**
     * Cuts are 14.0, 15.0, 17.0 and 19.0. A value of exactly 19.0 is overweight, because the last
     * range excludes its upper bound.
     */
    public static String checkAvgOneAndSixMonthToTwo(Context context,double argValue){
        String status = "";
        if (argValue < 14.0 ) {
            status = context.getString(R.string.too_skinny);
        }else if(between(argValue,14.0,15.0)){
            status = context.getString(R.string.pounds_skinny);
        }else if(between(argValue,15.0,17.0)){
            status = context.getString(R.string.standard);
        }else if(between(argValue,17.0,19.0)){
            status = context.getString(R.string.pounds_overweight);
        }else{
            status = context.getString(R.string.overweight);
        }
        return status;
    }

    /**
     * The bands here are uneven: 1.5 wide, then 2.0, then 1.5 (13.5 to 15.0, 15.0 to 17.0, 17.0 to
     * 18.5).
     */
    public static String checkAvgTwoToThree(Context context,double argValue){
        String status = "";
        if (argValue < 13.5 ) {
            status = context.getString(R.string.too_skinny);
        }else if(between(argValue,13.5,15.0)){
            status = context.getString(R.string.pounds_skinny);
        }else if(between(argValue,15.0,17.0)){
            status = context.getString(R.string.standard);
        }else if(between(argValue,17.0,18.5)){
            status = context.getString(R.string.pounds_overweight);
        }else{
            status = context.getString(R.string.overweight);
        }
        return status;
    }

    /**
     * Cuts are 13.5, 14.5, 16.5 and 18.0, so any value of 18.0 or more reaches the else branch.
     */
    public static String checkAvgThreeToFour(Context context,double argValue){
        String status = "";
        if (argValue < 13.5 ) {
            status = context.getString(R.string.too_skinny);
        }else if(between(argValue,13.5,14.5)){
            status = context.getString(R.string.pounds_skinny);
        }else if(between(argValue,14.5,16.5)){
            status = context.getString(R.string.standard);
        }else if(between(argValue,16.5,18.0)){
            status = context.getString(R.string.pounds_overweight);
        }else{
            status = context.getString(R.string.overweight);
        }
        return status;
    }

    /**
     * Keeps the upper three cuts of checkAvgThreeToFour and lowers only the first to 13.0. So 13.2
     * is pounds_skinny here but too_skinny there.
     */
    public static String checkAvgFourToFive(Context context,double argValue){
        String status = "";
        if (argValue < 13.0 ) {
            status = context.getString(R.string.too_skinny);
        }else if(between(argValue,13.0,14.5)){
            status = context.getString(R.string.pounds_skinny);
        }else if(between(argValue,14.5,16.5)){
            status = context.getString(R.string.standard);
        }else if(between(argValue,16.5,18.0)){
            status = context.getString(R.string.pounds_overweight);
        }else{
            status = context.getString(R.string.overweight);
        }
        return status;
    }

    /**
     * The test includes min and excludes max: between(14.5, 14.5, 16.0) is true. A value equal to
     * max therefore falls into the next range.
     */
    public static boolean between(double value,double min,double max){
        // Returns false for NaN, since both comparisons fail, and for any range where min is not
        // below max.
        return value < max && value >= min;
    }

}
