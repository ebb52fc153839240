/*
 * Splits one input stream across successive output streams of at most size bytes each, written raw
 * or through an optional CharacterEncoder. The first output comes from the constructor. Each time
 * the running byte count reaches a multiple of size, the current output is flushed, closed and
 * replaced by the subclass's next(num), with num counting up from 1. The last output is flushed
 * and closed when split returns.
 */
package com.sollaza.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import sun.misc.CharacterEncoder;

public abstract class StreamSplit {
	protected OutputStream outstream;
	protected CharacterEncoder encoder;
	public StreamSplit(OutputStream outstream,CharacterEncoder encoder) {
		this.outstream = outstream;
		this.encoder = encoder;
	}
	
	
	/**
	 * 文件分割，将相应数据流进行分成相应大小的文件
	 * @param size 分割的大小
	 * @throws IOException 
	 */
	public void split(InputStream instream,int size) throws IOException {
		if(instream==null) {
			throw new IllegalArgumentException("未指定数据流或数据流为空");
		}
		

		int bufsize = 1024*10;
		byte[] buf = new byte[bufsize];	
		
		if(instream.available()>bufsize) {
			//数据流包含的数据大于缓冲区
			int n = 0;
			int num =0;
			int count = 0;
			// Each read is capped at the room left in the current chunk. With size 15000 and 10240
			// bytes already written, at most 4760 are read, so no chunk overruns size.
			while((n=instream.read(buf,0,Math.min(buf.length,size-count%size)))>0) {
				if(encoder!=null) {
					// Only the n bytes just read are encoded, so a short read does not encode
					// stale buffer contents.
					encoder.encode(Arrays.copyOf(buf,n), outstream);
				}else {
					outstream.write(buf,0,n);
				}

				count+=n;
				//进入下一个输出流
				if(count%size==0) {
					//刷新缓存数据
					outstream.flush();
					//关闭文件流
					outstream.close();
					num++;
					outstream = next(num);
					if(outstream==null) throw new IllegalStateException("无法获取数据输出流[num="+num+"]");
				}
				if(instream.available()<Math.min(bufsize,size-count%size)) {
					buf=null;
					buf = new byte[instream.available()];
					buf = Arrays.copyOf(buf,instream.read(buf));
					if(encoder!=null) {
						encoder.encode(buf, outstream);
					}else {
						outstream.write(buf);
					}

					next(-1);
				}	
			}	
		}else {
			//数据流包含的数据不大于缓冲区
			buf = new byte[instream.available()];
			instream.read(buf);
			if(encoder!=null) {
				encoder.encode(buf, outstream);
			}else {
				outstream.write(buf);
			}
			//为下次数据做准备
			next(-1);
		}	
			
		outstream.flush();
		outstream.close();
	}
	
	//获取当前数据流
	public abstract OutputStream next(int num);
}
