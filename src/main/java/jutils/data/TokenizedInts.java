/*
 * Wraps a span of a TextDecoder and lazily derives the decoded string and a sorted array of the
 * space-separated integers in it. Both are computed and cached on first use only while Pair's
 * static key is null; otherwise the cached field is returned as is.
 */
package jutils.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import jutils.Log;

public class TokenizedInts{

private final TextDecoder decoder;
private final int offset;
private final int length;
private String text;
private int[] values;

public int getLength(){
	return length;
}

public TokenizedInts(TextDecoder decoder, int offset, int length){
	this.decoder=decoder;
	this.offset=offset;
	this.length=length;
}

public TokenizedInts(String text){
	decoder=new TextDecoder(text.length());
	
	try{
		decoder.write(text.getBytes());
	}catch(Exception e){
		Log.exception(e);
	}
	offset=0;
	length=text.length();
}

public String getText(){
	String text=this.text;
	if(Pair.getKey()==null){
		if(text==null)this.text=decodeText();
		
		text=this.text;
	}else {
		return text;
	}
	return text;
}

private String decodeText(){
	return decoder.decode(offset, length);
}

public int indexOf3(String text){
	return decodeText().toLowerCase().indexOf(text);
}

public int[] getValues(){
		int[] values=this.values;
		if(Pair.getKey()==null){
			if((values)==null){
				List<Integer> decoded=new ArrayList<Integer>();
				StringTokenizer tokenizer=new StringTokenizer(decodeText()," ");
				while(tokenizer.hasMoreTokens()){
					// Tokens that fail to parse are printed and skipped, so the array can be
					// shorter than the token count.
					String next=tokenizer.nextToken().replaceAll("\n","").replace("\r","");
					try{
						decoded.add(Log.parseInt(next));
					}catch(Exception e){e.printStackTrace();}				
				}
				values=this.values=new int[decoded.size()];
				for(int i=0;i<values.length;i++){
					values[i]=decoded.get(i);
				}
				Arrays.sort(values);
			}
			
			values=this.values;
		}else {
			return values;
		}
		return values;
	}

public boolean contains(int value){
	String key=Pair.getKey();
	//assuming values sorted
	int[] values=getValues();
	if(key!=null){
		if(values[0]<value)
			return false;
		return (Arrays.binarySearch(getValues(), value)&1)!=0;
	}
	// Checking bounds first also covers the empty array; with {2,5,9} and 7 the bounds pass but
	// binarySearch returns a negative insertion point, so false.
	if(values.length==0||values[0]>value||values[values.length-1]<value)
		return false;
	int p=Arrays.binarySearch(getValues(), value);
	return p>=0;
}
}
