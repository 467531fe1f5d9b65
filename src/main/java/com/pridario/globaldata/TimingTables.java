/*
 * Holds fixed timing boundaries for ten surahs and expands one surah at a time into per-segment
 * timing rows. tables has one row per surah, each starting at 0 and rising; getTimings(n) returns
 * a freshly built array whose k-th row runs from tables[n-1][k] to tables[n-1][k+1], with further
 * points between those two ends. The two structures are kept in step by hand, so changing a
 * boundary in one needs the same change in the other.
 */
package com.pridario.globaldata;

public class TimingTables {
    /**
     * Row index is the surah number minus one. Rows differ in length, from five to nine
     * boundaries, and n boundaries give n-1 segments. The array is public and mutable, so a write
     * through it changes the values every reader sees.
     */
    public static int[][] tables = {
         {0, 7050, 15100, 21800, 28700, 38218, 47000},

         {0, 7100, 11106, 18700, 24600, 37000},

         {0, 5600, 11019, 16500, 21800, 26381, 33900, 40370, 46000},

         {0, 6150, 11700, 15121, 22000},

         {0, 7350, 15980, 24550, 32900, 38993, 46550, 53000},

         {0, 7600, 15385, 23600, 35000},

         {0, 6600, 14962, 22041, 26700, 32480, 38000},

         {0, 6500, 9700, 12100, 15150, 19000},

         {0, 6000, 9435, 14000, 19504, 26017, 32000},

         {0, 6011, 12606, 17800, 23591, 31800, 38240, 46000}
     };

    
    /**
     * Returns array with verse timing boundaries for a particular surah
     */
    public static int[][] getTimings(int surahNum){
	    	// Only the numbers 1 to 10 are matched; 0, negatives and anything above 10 fall
	    	// through to null. Each branch builds a new array on every call, so a caller may
	    	// change the result without affecting later calls.
	    	if(surahNum == 1){
		    	// Six segments, matching the seven entries of tables[0]: the first runs 0 to 7050,
		    	// the second 7050 to 15100, and so on up to 38218 to 47000.
		    	int[][] selectedTimings = {
		    	        {0, 839,1651,2748,7050},
		    	        {7050, 8198, 8417, 9092, 9902, 10885, 11921, 15100},
		    	        {15100,16382,16913,18241,18711,21800},
		    	        {21800,23189,24352,25233,28700},
		    	        {28700,31081,33268,34915,38218},
		    		      {38218,39937,42852,47000}
		    	    };
		    	
	    		return selectedTimings;
	    }
	    
	    if(surahNum == 2){
	    		// Segment ends follow tables[1]; the second row holds only its two ends, 7100 and
	    		// 11106, with no point in between.
	    		int[][] selectedTimings = {
		       	        {0,1671,2239,3516,7100},
		    	        {7100, 8884, 11106},
		    	        {11106,13251,14309,16128,18700},
		    	        {18700,20705,21564,22075,24600},
		    	        {24600,26647,28643,29647,31262,33636,33936,37000}
		    	    };
		    	
		    	return selectedTimings;
	    }
	    
	    if(surahNum == 3){
		    	// Eight segments for the nine entries of tables[2]; row lengths here vary from
		    	// three to six values.
		    	int[][] selectedTimings = {
		    	        {0,1000,2184,3327,5600},
		    	        {5600,7156,8016,8996,11019},
		    	        {11019,12553,13427,14400,16500},
		    	        {16500,17600,18329,19034,20050,21800},
		    	        {21800,23000,26381},
		    	        {26381,27820,28320,29725,31120,33900},
		    	        {33900,35492,36054,40370},
		    	        {40370,42250,46000}
		    	    };
	    	return selectedTimings;
	    }
	    
	    if(surahNum == 4){
	    		int[][] selectedTimings = {
	    	        {0,796,1805,2993,6150},
	    	        {6150,9404,10800,11700},
	    	        {11700,12850,14047,15121},
	    	        {15121,17616,18752,22000}
	    	    };
	    	
	    	return selectedTimings;
	    }
	    
	    if(surahNum == 5){
	    	int[][] selectedTimings = {
	    			{0, 1507, 2521, 3506, 7350},
	        	    {7350, 8304, 12375, 15980},
	        	    {15980, 19128, 20101, 20494, 24550},
	        	    {24550, 26524, 28776, 30209, 31982, 32900},
	        	    {32900, 35197, 35576, 37476, 38099, 38993},
	        	    {38993, 41078, 42894, 44293, 45748, 46550},
	        	    {46550, 47596, 48894, 49351, 53000}
	        	};
	        	
	        	return selectedTimings;
	    }
	    
	    if(surahNum == 6){
		    	int[][] selectedTimings = {
		    			{0,1011,2000,3175,7600},
		    	        {7600,8735,12856,13525,14593,15385},
		    	        {15385,16020,17342,18537,19509,20147,20674,21375,23600},
		    	        {23600,25155,25934,26825,28908,32107,32600,35000}
		    	    };
	    	
	    	return selectedTimings;
	    }
	    
	    if(surahNum == 7){
	    		int[][] selectedTimings = {
	    	        {0,770,1513,3036,6600},
	    	        {6600,7825,10654,11219,13392,14962},
	    	        {14962,18746,19341,20406,21032,22041},
	    	        {22041,23655,25285,25812,26700},
	    	        {26700,28798,31400,32480},
	    	        {32480,33309,34438,36217,37067,38000}
	    	    };
	    	
			return selectedTimings;
	    }
	    
	    if(surahNum == 8){
	    		int[][] selectedTimings = {
		    	        {0,1015,1913,3436,6500},
		    	        {6500,7283,7713,8475,9700},
		    	        {9700,10880,12100},
		    	        {12100,12913,13538,14155,15150},
		    	        {15150,15947,16769,17442,18206,19000}
		    	    };
	    	
	    	return selectedTimings;
	    }
	    if(surahNum == 9){
	    	int[][] selectedTimings = {
	    			{0,1015,1673,3106,6000},
	    	        {6000,6901,7612,8606,9435},
	    	        {9435,12024,12727,13199,14000},
	    	        {14000,16284,17010,18226,18822,19504},
	    	        {19504,21757,22450,25053,25396,26017},
	    	        {26017,28737,29546,30509,31045,32000}
	    	    };
	    	
	    	return selectedTimings;
	    }
	    // Last matched surah; each row's ends agree with tables[9], for example the third row
	    // spans 12606 to 17800.
	    if(surahNum == 10){
	    	int[][] selectedTimings = {
	    			{0,1116,1826,3028,6011},
	    	        {6011,6691,7554,8609,12606},
	    	        {12606,13423,17800},
	    	        {17800,18799,23591},
	    	        {23591,26039,26634,27872,31800},
	    	        {31800,33207,34119,34445,35567,38240},
	    	        {38240,38950,41353,46000}
	    	    };
	    	
	    	return selectedTimings;
	    }
	    
	    // Callers must check for null before indexing the result.
	    return null;
    }
	
	
}
