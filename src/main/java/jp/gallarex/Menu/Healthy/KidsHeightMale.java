/*
 * Static lookup tables of reference figures: whole years from 0 to 5, and months 0 to 12 within
 * each table. Nothing is shared between calls. ageGrowAvg and ageGrowDeviation build a fresh
 * HashMap of strings under fixed keys, and return an empty map for any age outside 0 to 5. Each
 * checkAvg method holds one 13-entry table and returns a double, or 0 for a month it has no case
 * for. Each table's month-6 entry equals the "cm" figure of ageGrowAvg for the matching year; for
 * example, checkAvgTwo(6) and ageGrowAvg(2) both give 89.6.
 */
package jp.gallarex.Menu.Healthy;

import java.util.HashMap;

/**
 * Holds only static methods and no fields, so every answer is built from the switch tables on each
 * call and nothing is cached.
 */
public class KidsHeightMale {

    /**
     * Returns a new map on every call, so a caller may change it without affecting later lookups.
     * Values are text, so numeric use needs Double.parseDouble. Note that ageGrowAvg(5).get("cm")
     * is "110", with no decimal part, which parses to 110.0.
     */
    public static HashMap<String,String> ageGrowAvg(int age){
        HashMap<String,String> map = new HashMap<>();
        // There is no default branch, so a negative age or one above 5 skips every case and the
        // empty map is returned. Calling get("cm") on that map yields null.
        switch (age) {
            case 0:
                map.put("cm",   "67.8");
                map.put("kg",   "8.0");
                break;
            case 1:
                map.put("cm",   "80.5");
                map.put("kg",   "10.5");
                break;
            case 2:
                map.put("cm",   "89.6");
                map.put("kg",   "12.7");
                break;
            case 3:
                map.put("cm",   "96.9");
                map.put("kg",   "14.7");
                break;
            case 4:
                map.put("cm",   "103.5");
                map.put("kg",   "16.6");
                break;
            case 5:
                map.put("cm",   "110");
                map.put("kg",   "18.9");
                break;
        }
        return map;
    }

    /**
     * Only the "cm" key is ever filled, so get("kg") on this result is null for every age. Ages
     * outside 0 to 5 give an empty map, as in ageGrowAvg.
     */
    public static HashMap<String,String> ageGrowDeviation(int age){
        HashMap<String,String> map = new HashMap<>();
        switch (age) {
            case 0:
                map.put("cm",   "2.5");
                break;
            case 1:
                map.put("cm",   "3.0");
                break;
            case 2:
                map.put("cm",   "3.4");
                break;
            case 3:
                map.put("cm",   "3.9");
                break;
            case 4:
                map.put("cm",   "4.3");
                break;
            case 5:
                map.put("cm",   "4.7");
                break;
        }
        return map;
    }

    /**
     * Covers months 0 to 12 inclusive, which is 13 entries. Any other month leaves avg at its
     * initial 0, a value no entry in this table takes, so a result of 0 marks a month outside the
     * table.
     */
    public static double checkAvgZero(int month){
        double avg = 0;
        switch (month) {
            case 0:
                avg = 49.0;
                break;
            case 1:
                avg = 53.5;
                break;
            case 2:
                avg = 57.9;
                break;
            case 3:
                avg = 61.4;
                break;
            case 4:
                avg = 64.2;
                break;
            case 5:
                avg = 66.2;
                break;
            case 6:
                avg = 67.8;
                break;
            case 7:
                avg = 69.2;
                break;
            case 8:
                avg = 70.5;
                break;
            case 9:
                avg = 71.7;
                break;
            case 10:
                avg = 72.8;
                break;
            case 11:
                avg = 73.9;
                break;
            // The month-12 entry (74.0) is below checkAvgOne's month-0 entry (75.0), so the two
            // tables give different figures at the point where one ends and the next begins.
            case 12:
                avg = 74.0;
                break;
        }
        return avg;
    }
    /**
     * Same layout as checkAvgZero: 13 entries for months 0 to 12, and 0 otherwise. Its month-6
     * value of 80.5 matches the "cm" string ageGrowAvg(1) returns.
     */
    public static double checkAvgOne(int month){
        double avg = 0;
        switch (month) {
            case 0:
                avg = 75.0;
                break;
            case 1:
                avg = 76.0;
                break;
            case 2:
                avg = 76.9;
                break;
            case 3:
                avg = 77.8;
                break;
            case 4:
                avg = 78.7;
                break;
            case 5:
                avg = 79.6;
                break;
            case 6:
                avg = 80.5;
                break;
            case 7:
                avg = 81.4;
                break;
            case 8:
                avg = 82.3;
                break;
            case 9:
                avg = 83.1;
                break;
            case 10:
                avg = 83.9;
                break;
            case 11:
                avg = 84.7;
                break;
            case 12:
                avg = 85.0;
                break;
        }
        return avg;
    }
    /**
     * Same 0-to-12 layout. Its month-12 value of 93.0 sits just below checkAvgThree's month-0
     * value of 93.3.
     */
    public static double checkAvgTwo(int month){
        double avg = 0;
        switch (month) {
            case 0:
                avg = 85.4;
                break;
            case 1:
                avg = 86.2;
                break;
            case 2:
                avg = 86.9;
                break;
            case 3:
                avg = 87.6;
                break;
            case 4:
                avg = 88.3;
                break;
            case 5:
                avg = 88.9;
                break;
            case 6:
                avg = 89.6;
                break;
            case 7:
                avg = 90.2;
                break;
            case 8:
                avg = 90.8;
                break;
            case 9:
                avg = 91.5;
                break;
            case 10:
                avg = 92.1;
                break;
            case 11:
                avg = 92.7;
                break;
            case 12:
                avg = 93.0;
                break;
        }
        return avg;
    }
    /**
     * Same 0-to-12 layout. Its month-6 value of 96.9 is the figure ageGrowAvg(3) stores as "96.9".
     */
    public static double checkAvgThree(int month){
        double avg = 0;
        switch (month) {
            case 0:
                avg = 93.3;
                break;
            case 1:
                avg = 94.0;
                break;
            case 2:
                avg = 94.6;
                break;
            case 3:
                avg = 95.1;
                break;
            case 4:
                avg = 95.7;
                break;
            case 5:
                avg = 96.3;
                break;
            case 6:
                avg = 96.9;
                break;
            case 7:
                avg = 97.5;
                break;
            case 8:
                avg = 98.0;
                break;
            case 9:
                avg = 98.6;
                break;
            case 10:
                avg = 99.1;
                break;
            case 11:
                avg = 99.7;
                break;
            case 12:
                avg = 100.0;
                break;
        }
        return avg;
    }
    /**
     * Same 0-to-12 layout. Its month-6 value of 103.5 matches ageGrowAvg(4), and any month outside
     * 0 to 12 returns 0.
     */
    public static double checkAvgFour(int month){
        double avg = 0;
        switch (month) {
            case 0:
                avg = 100.2;
                break;
            case 1:
                avg = 100.8;
                break;
            case 2:
                avg = 101.3;
                break;
            case 3:
                avg = 101.9;
                break;
            case 4:
                avg = 102.4;
                break;
            case 5:
                avg = 103.0;
                break;
            case 6:
                avg = 103.5;
                break;
            case 7:
                avg = 104.0;
                break;
            case 8:
                avg = 104.6;
                break;
            case 9:
                avg = 105.1;
                break;
            case 10:
                avg = 105.6;
                break;
            case 11:
                avg = 106.2;
                break;
            case 12:
                avg = 106.4;
                break;
        }
        return avg;
    }
    /**
     * Same 0-to-12 layout. Its month-6 value of 110.0 is the same figure ageGrowAvg(5) stores as
     * the string "110".
     */
    public static double checkAvgFive(int month){
        double avg = 0;
        switch (month) {
            case 0:
                avg = 106.7;
                break;
            case 1:
                avg = 107.3;
                break;
            case 2:
                avg = 107.8;
                break;
            case 3:
                avg = 108.3;
                break;
            case 4:
                avg = 108.9;
                break;
            case 5:
                avg = 109.4;
                break;
            case 6:
                avg = 110.0;
                break;
            case 7:
                avg = 110.5;
                break;
            case 8:
                avg = 111.1;
                break;
            case 9:
                avg = 111.6;
                break;
            case 10:
                avg = 112.2;
                break;
            case 11:
                avg = 112.7;
                break;
            case 12:
                avg = 113.0;
                break;
        }
        return avg;
    }

}
