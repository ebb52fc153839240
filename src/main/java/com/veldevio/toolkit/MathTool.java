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
    public static final int[] BG_ROUND = {0, 1, 2, 3, 4, 5, 6, 7};
    
    public static float getFloat(float f,int ...dg){
	   Float f1 = new Float(f);
	   // Float.toString gives the decimal text of f, e.g. "1.005" for 1.005f, and the BigDecimal
	   // holds that text exactly, so 1.005f at scale 2 gives 1.01.
	   BigDecimal bd = new BigDecimal(f1.toString());
	   int dg1=3;
	   int dg2 = BigDecimal.ROUND_HALF_UP;
	   if(dg.length>0){
		  dg1=dg[0];
		  if(dg.length>=2 && Arrays.binarySearch(BG_ROUND, dg[1])>=0){
			  dg2=dg[1];
		  }
	   }
	   // dg[0] sets the scale, which defaults to 3, so 1.23456f gives 1.235. dg[1], one of the
	   // BigDecimal.ROUND_ modes, replaces the default HALF_UP.
	   float f2 = bd.setScale(dg1, dg2).floatValue();
	   return f2;
    }
    
    public static float getFloat(BigDecimal bd,int ...dg){
 	   int dg1=3;
 	   int dg2 = BigDecimal.ROUND_HALF_UP;
 	   if(dg.length>0){
 		  dg1=dg[0];
 		  if(dg.length>=2 && Arrays.binarySearch(BG_ROUND, dg[1])>=0){
 			  dg2=dg[1];
 		  }
 	   }
 	   float f2 = bd.setScale(dg1, dg2).floatValue();
 	   return f2;
     }
    
    public static int getInt(float f){
 	   Float f1 = new Float(f);
 	   BigDecimal bd = new BigDecimal(Double.parseDouble(f1.toString()));
 	   // HALF_UP rounds halves away from zero: 2.5f gives 3, and -2.5f gives -3.
 	   return bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
    
    public static int getInt(BigDecimal bd){
    	return bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
