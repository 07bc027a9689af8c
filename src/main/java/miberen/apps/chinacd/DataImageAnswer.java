/*
 * Maps the numbers 1 to 30 to drawable images: each field baiN is a one-element array holding the
 * generated resource ID of image baiNN, which is read at index 0.
 */
package miberen.apps.chinacd;

public class DataImageAnswer {
	
	
    /**
     * The trailing comma adds no element, so the length is 1; the field numbers lack the leading
     * zero that the resource names use.
     */
    public    int[] bai1   = {R.drawable.bai01,}; 
    public	  int[] bai2   = {R.drawable.bai02,};
    public	  int[] bai3   = {R.drawable.bai03,};
    public	  int[] bai4   = {R.drawable.bai04,};
    public	  int[] bai5   = {R.drawable.bai05,};
    public	  int[] bai6   = {R.drawable.bai06,};
    public	  int[] bai7   = {R.drawable.bai07,};
    public	  int[] bai8   = {R.drawable.bai08,};
    public	  int[] bai9   = {R.drawable.bai09,};
    public    int[] bai10  = {R.drawable.bai10,};
    public	  int[] bai11  = {R.drawable.bai11,};
    public	  int[] bai12  = {R.drawable.bai12,};
    public	  int[] bai13  = {R.drawable.bai13,};
    public	  int[] bai14  = {R.drawable.bai14,};
    public	  int[] bai15  = {R.drawable.bai15,};
    public	  int[] bai16  = {R.drawable.bai16,};
    public	  int[] bai17  = {R.drawable.bai17,};
    public	  int[] bai18  = {R.drawable.bai18,};
    public	  int[] bai19  = {R.drawable.bai19,};
    public	  int[] bai20  = {R.drawable.bai20,};
    public	  int[] bai21  = {R.drawable.bai21,};
    public	  int[] bai22  = {R.drawable.bai22,};
    public	  int[] bai23  = {R.drawable.bai23,};
    public	  int[] bai24  = {R.drawable.bai24,};
    public	  int[] bai25  = {R.drawable.bai25,};
    public	  int[] bai26  = {R.drawable.bai26,};
    public	  int[] bai27  = {R.drawable.bai27,};
    public	  int[] bai28  = {R.drawable.bai28,};
    public	  int[] bai29  = {R.drawable.bai29,};
    public    int[] bai30  = {R.drawable.bai30,};
    
    
	/**
	 * Package-private, and each instance builds its own thirty arrays, so writing an element
	 * changes only that object.
	 */
	DataImageAnswer(){
		super();
	}

}
