/*
 * Keeps one aligned block of the file in memory so that small sequential writes build up there and
 * reach disk a block at a time. seek picks which block is loaded and flushes the old one first.
 * write copies into the block, or writes straight through when the bytes would cross the block
 * end, and then seeks past them. Each write adds to a progress counter, which is stored for the
 * thread given to setTaskInfo whenever bytes reach disk. Call setTaskInfo before writing and close
 * at the end, or the last block and its progress stay unwritten.
 */
package com.elvevan.downloader.uitls;

import android.content.ContentValues;
import android.text.TextUtils;

import com.elvevan.downloader.db.ThreadDao;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 带写缓冲的RandomAccessFile，写入落盘时同步保存下载进度
 */
public final class BufferedRandomAccessFile extends RandomAccessFile{
   public byte buffer[];

   public long bufferStart;
   public long bufferEnd;
   public long blockMask;
   public long bufferSize;

   public long fileLength;
   /**
    * Logical position of the next read or write; the underlying file pointer can be elsewhere
    * until a flush or a direct write moves it.
    */
   public long filePointer = 0;
   /**
    * Index of the last byte of the file as written so far, counting bytes that are still only in
    * the buffer.
    */
   public long lastIndex;
   public boolean dirty;
   /**
    * Offset in the buffer of the lowest byte changed since the last flush.
    */
   public int dirtyStart;
   /**
    * Number of bytes, from offset 0 of the buffer, that hold file data.
    */
   public int validLength;

   //需要保存的进度
   public long progress;
   public String taskId;
   public int threadId;
   public ThreadDao dbHelper;

   public BufferedRandomAccessFile(String fileName, String mode, int bufferLength)
            throws IOException {
      super(fileName, mode);
      this.initBuffer(bufferLength);
   }

   public final void initBuffer(int bufferLength) throws IOException{
      // bufferLength is a power-of-two exponent: 10 gives a 1024-byte buffer and 16 gives 65536
      // bytes.
      if (bufferLength < 10){
         throw new IllegalArgumentException("bufferLength size must >= 10");
      }
      this.fileLength = super.length();
      this.lastIndex = this.fileLength - 1;
      this.filePointer= super.getFilePointer();
      this.bufferSize = 1 << bufferLength;
      this.buffer = new byte[(int)this.bufferSize];
      // The negative of a power of two has only its high bits set, so ANDing a position with it
      // clears the offset inside the block.
      this.blockMask = - this.bufferSize;
      this.dirty = false;
      this.validLength = 0;
      // A start and end of -1 make the first seek to any position of 0 or more load a block.
      this.bufferStart = -1;
      this.bufferEnd = -1;
   }

   @Override
   public void close() throws IOException {
      // Flushing first writes the last block and saves its progress before the file closes.
      flushBuffer();
      super.close();
   }

   /**
    * 读取一个缓冲区块
    * @return 从底层读取的字节总数，没有更多数据返回-1
    * @throws IOException
    */
   public final int readBlock() throws IOException {
      // Reads up to bufferSize bytes from bufferStart; a freshly read block has nothing dirty in
      // it.
      super.seek(this.bufferStart);
      this.dirty = false;
      return super.read(this.buffer);
   }

   @Override
   public long getFilePointer() {
      return this.filePointer;
   }

   @Override
   public long length(){
      // Includes bytes written past the length found at open, even while they are still unflushed.
      return max(this.lastIndex + 1, this.fileLength);
   }

   /**
    * Writes the loaded block back only when it holds unwritten data, then saves progress, so saved
    * progress never runs ahead of bytes on disk. Only the bytes from the first one written on go
    * back: those before it were read when the block was loaded, and another range of the same file
    * may have written them since.
    */
   public final void flushBuffer() throws IOException {
      if (this.dirty){
         long curPos = super.getFilePointer();
         if(curPos != this.bufferStart + this.dirtyStart){
            super.seek(this.bufferStart + this.dirtyStart);
         }
         super.write(this.buffer, this.dirtyStart, this.validLength - this.dirtyStart);
         this.dirty = false;
         saveProgress();
      }
   }

   /**
    * Stores progress as the startPos of the row for threadId and taskId; nothing is saved until
    * setTaskInfo has supplied a DAO and a non-empty id.
    */
   public final void saveProgress(){
      if(dbHelper != null && !TextUtils.isEmpty(taskId)){
         ContentValues values = new ContentValues();
         values.put("startPos", progress);
         dbHelper.updateValuesByThreadAndPackage(threadId, taskId, values);
      }
   }

   @Override
   public void seek(long pos) throws IOException {
      // A position inside the loaded block only moves filePointer; any other position flushes and
      // then loads or starts a new block.
      if ((pos < this.bufferStart) || (pos > bufferEnd)) {
         flushBuffer();
         if(((pos < 0) || (pos > this.lastIndex) || (this.lastIndex == 0))){
            // 位置在文件末尾或其后（或空文件起点）时从该位置开始新的空缓冲区
            if(((pos == 0) && (this.lastIndex == 0)) || (pos > this.lastIndex)){
               this.bufferStart = pos;
               this.validLength = 0;
            }
         }else{
            // Aligns down to a block boundary: with a 65536-byte buffer, pos 70000 gives
            // bufferStart 65536 and bufferEnd 131071.
            this.bufferStart = (pos & this.blockMask);
            this.validLength = readBlock();
         }
         this.bufferEnd = (this.bufferStart + this.bufferSize - 1);
      }
      this.filePointer = pos;
   }

   @Override
   public void setLength(long newLength) throws IOException {
      if (newLength > 0) {
         // A lastIndex of 0 stands for both an empty and a one-byte file, and seek treats it as
         // empty at position 0.
         this.lastIndex = (newLength - 1);
      } else {
         this.lastIndex = 0;
      }
      super.setLength(newLength);
   }

   @Override
   public void write(byte[] b, int off, int len) throws IOException {
      int n = len - off;
      this.progress += n;
      long endIndex = this.filePointer + len - 1;
      // The bytes fit in the loaded block, so they are copied into memory and the dirty range is
      // widened down to cover them.
      if (endIndex <= this.bufferEnd) {
         int at = (int) (this.filePointer - this.bufferStart);
         System.arraycopy(b, off, this.buffer, at, len);
         this.dirtyStart = this.dirty ? Math.min(this.dirtyStart, at) : at;
         this.dirty = true;
         this.validLength = (int) (endIndex - this.bufferStart + 1);
      } else {
         // Bytes that would cross the block end go straight to disk at filePointer, and progress
         // is saved at once.
         super.seek(this.filePointer);
         super.write(b, off, len);
         saveProgress();
      }
      if (endIndex > this.lastIndex) {
         this.lastIndex = endIndex;
      }
      // Once endIndex + 1 passes bufferEnd, this seek flushes the block and loads the next one.
      seek(endIndex + 1);
   }

   /**
    * progress is the byte count already saved for this thread; later writes add to it.
    */
   public void setTaskInfo(String pkg, int threadId, long progress, ThreadDao dbHelper){
      this.taskId = pkg;
      this.threadId = threadId;
      this.progress = progress;
      this.dbHelper = dbHelper;
   }

   public final long max(long a, long b) {
      return (a <= b) ? b : a;
   }
}
