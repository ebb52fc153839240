package com.veldevio.toolkit;

import java.math.BigDecimal;
import java.util.Arrays;

public class MathTool {
    /**
     * 四舍五入算法
     * @param dg 对数值精确的小数点位数，默认为3位；
     * @ HALF_UP 
     *      表示进行四舍五入的操作(0.5进位)
     */
    public static final int[] BG_ROUND = {BigDecimal.ROUND_UP, BigDecimal.ROUND_DOWN, BigDecimal.ROUND_CEILING,
    		BigDecimal.ROUND_FLOOR, BigDecimal.ROUND_HALF_UP, BigDecimal.ROUND_HALF_DOWN, BigDecimal.ROUND_HALF_EVEN,
    		BigDecimal.ROUND_UNNECESSARY};
    
    public static float getFloat(float f,int ...dg){
	   // Float.toString gives the decimal text of f, e.g. "1.005" for 1.005f, and the BigDecimal
	   // holds that text exactly, so 1.005f at scale 2 gives 1.01.
	   return getFloat(new BigDecimal(Float.toString(f)), dg);
    }
    
    /**
     * dg[0] sets the scale, which defaults to 3, so 1.23456 gives 1.235. dg[1], one of the
     * BigDecimal.ROUND_ modes, replaces the default HALF_UP.
     */
    public static float getFloat(BigDecimal bd,int ...dg){
 	   int scale=3;
 	   int roundingMode = BigDecimal.ROUND_HALF_UP;
 	   if(dg.length>0){
 		  scale=dg[0];
 		  if(dg.length>=2 && Arrays.binarySearch(BG_ROUND, dg[1])>=0){
 			  roundingMode=dg[1];
 		  }
 	   }
 	   return bd.setScale(scale, roundingMode).floatValue();
     }
    
    public static int getInt(float f){
 	   BigDecimal bd = new BigDecimal(Double.parseDouble(Float.toString(f)));
 	   // HALF_UP rounds halves away from zero: 2.5f gives 3, and -2.5f gives -3.
 	   return bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
    
    public static int getInt(BigDecimal bd){
    	return bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
