package app.game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.StreamConnection;

public class LocalConnection implements StreamConnection {
   // What is written to this connection, read back in the same order
   private ByteArrayOutputStream written = new ByteArrayOutputStream();
   private int readPos;

   public InputStream openInputStream() {
      return new InputStream() {
         public int read() {
            byte[] bytes = written.toByteArray();
            return readPos < bytes.length ? bytes[readPos++] & 255 : -1;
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

   public void close() {
   }
}
