/*
 * Maps the numbers 1 to 30 to raw resources the same way: each field baiN is a one-element array
 * whose index 0 holds the generated ID of raw resource baiNN.
 */
package miberen.apps.chinacd;

public class DataMusic {

    /**
     * Fields bai1 to bai9 point to resources bai01 to bai09; from bai10 on, the field and resource
     * names match directly.
     */
    public    int[] bai1   = {R.raw.bai01,}; 
    public	  int[] bai2   = {R.raw.bai02,};
    public	  int[] bai3   = {R.raw.bai03,};
    public	  int[] bai4   = {R.raw.bai04,};
    public	  int[] bai5   = {R.raw.bai05,};
    public	  int[] bai6   = {R.raw.bai06,};
    public	  int[] bai7   = {R.raw.bai07,};
    public	  int[] bai8   = {R.raw.bai08,};
    public	  int[] bai9   = {R.raw.bai09,};
    public    int[] bai10  = {R.raw.bai10,};
    public	  int[] bai11  = {R.raw.bai11,};
    public	  int[] bai12  = {R.raw.bai12,};
    public	  int[] bai13  = {R.raw.bai13,};
    public	  int[] bai14  = {R.raw.bai14,};
    public	  int[] bai15  = {R.raw.bai15,};
    public	  int[] bai16  = {R.raw.bai16,};
    public	  int[] bai17  = {R.raw.bai17,};
    public	  int[] bai18  = {R.raw.bai18,};
    public	  int[] bai19  = {R.raw.bai19,};
    public	  int[] bai20  = {R.raw.bai20,};
    public	  int[] bai21  = {R.raw.bai21,};
    public	  int[] bai22  = {R.raw.bai22,};
    public	  int[] bai23  = {R.raw.bai23,};
    public	  int[] bai24  = {R.raw.bai24,};
    public	  int[] bai25  = {R.raw.bai25,};
    public	  int[] bai26  = {R.raw.bai26,};
    public	  int[] bai27  = {R.raw.bai27,};
    public	  int[] bai28  = {R.raw.bai28,};
    public	  int[] bai29  = {R.raw.bai29,};
    public    int[] bai30  = {R.raw.bai30,};
    

    
	/**
	 * Package-private; the field initializers run right after super(), so all thirty arrays exist
	 * when the constructor returns.
	 */
	DataMusic(){
		super();
	}
    
}
