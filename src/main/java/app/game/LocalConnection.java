/*
 * Loops bytes back in memory: whatever is written through the output streams is buffered, then
 * read back in order from any input stream opened on this connection.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.StreamConnection;

public class LocalConnection implements StreamConnection {
   // What is written to this connection, read back in the same order
   private Buffer written = new Buffer();

   private static class Buffer extends ByteArrayOutputStream {
      private int readPos;

      /**
       * Masking with 255 maps bytes to 0–255 (byte -1 reads as 255), so -1 only ever means all
       * buffered data has been read; every input stream shares this one read position.
       */
      synchronized int next() {
         return readPos < count ? buf[readPos++] & 255 : -1;
      }
   }

   public InputStream openInputStream() {
      return new InputStream() {
         public int read() {
            return written.next();
         }
      };
   }

   public DataInputStream openDataInputStream() {
      return new DataInputStream(openInputStream());
   }

   public OutputStream openOutputStream() {
      return written;
   }

   public DataOutputStream openDataOutputStream() {
      return new DataOutputStream(openOutputStream());
   }

   /**
    * There is nothing to release, so the buffer can still be read and written after close.
    */
   public void close() {
   }
}
