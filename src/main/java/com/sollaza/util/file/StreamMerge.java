package com.sollaza.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sun.misc.CharacterDecoder;

/**
 * Appends the inputs numbered 0 to quantity-1, in order, to one output. Each input is closed after
 * it is copied. The output is left open.
 */
public abstract class StreamMerge {
	private OutputStream outStream;
	private int quantity;
	private CharacterDecoder decoder;
	public StreamMerge(OutputStream outStream,int quantity,CharacterDecoder decoder) {
		this.outStream = outStream;
		this.quantity= quantity;
		this.decoder = decoder;
	}
	
	public void merge() throws IOException {
		for(int num=0;num< quantity;num++) {
			InputStream instream = getDataStream(num);
			if(decoder==null) {
				int bufsize = 1024*10;
				byte[] buf = new byte[bufsize];	
				int n = 0;
				while((n=instream.read(buf))>0) {
					if(decoder!=null) {
						outStream.write(buf,0,n);
					}else {
						outStream.write(buf,0,n);
					}
					
					if(instream.available()<bufsize) {
						buf=null;
						buf = new byte[instream.available()];
						n=instream.read(buf);
						outStream.write(buf,0,n);
					}	
				}
			}else {
				// When a decoder is set, each input is decoded straight into the output instead of
				// being copied raw.
				decoder.decodeBuffer(instream, outStream);
			}
		
			instream.close();
		};
	}
	

	
	//获取当前数据输入流
	protected abstract InputStream getDataStream(int num);
}
