/*
 * Serves the wrapped text from a char buffer that holds one line at a time. fillBuffer loads the
 * next line only while buffer is null. The read and skip methods consume the buffer and set it to
 * null once its newline has been emitted, which makes the next call load a new line. End of input
 * clears open, after which reads return -1.
 */
package jutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the underlying text line by line, trimming each line and ending it with a newline.
 */
public class LineReader extends Reader {

    private static final int EOF = -1;

    private static final char NEWLINE = '\n';

    private final BufferedReader reader;

    private boolean open;

    private char[] buffer;

    private int bufferPos;

    public LineReader(Reader in) {
        bufferPos = 0;
        BufferedReader nIn;
        // Wraps only when needed, because readLine requires a BufferedReader.
        if (!(in instanceof BufferedReader))
            nIn = new BufferedReader(in);
        else
            nIn = (BufferedReader) in;
        reader = nIn;
        open = true;
    }

    public LineReader(InputStream in) {
        this(new InputStreamReader(in));
    }

    @Override
    public int read(char[] cbuf, int off, int length) throws IOException {
        // readChars starts at 0 once a line is loaded; at end of input cbuf is left untouched.
        int readChars = fillBuffer() ? 0 : EOF;
        if (readChars == EOF)
            return EOF;

        int bufferLength = buffer.length - bufferPos;
        if (bufferLength > 0) {
            int copiedChars = Math.min(length, bufferLength);
            System.arraycopy(buffer, bufferPos, cbuf, off, copiedChars);
            readChars += copiedChars;
            bufferPos += copiedChars;
        }

        // once the line is used up, append the newline if there is room left
        if (bufferPos >= buffer.length) {
            // The newline is written only if room remains. With line "ab" and length 2, this call
            // returns "ab" and leaves bufferPos at the end, so the next call copies nothing and
            // returns just the newline.
            if (length > readChars) {
                cbuf[off + readChars++] = NEWLINE;
                buffer = null;
            }
        }

        return readChars;
    }


    @Override
    public int read() throws IOException {
        // An exhausted buffer gives 0 here, which means the pending newline is returned next.
        int readChars = fillBuffer() ? (buffer.length - bufferPos) : EOF;
        if (readChars == EOF)
            return EOF;
        if (readChars > 0)
            return buffer[bufferPos++];

        buffer = null;
        return NEWLINE;
    }


    @Override
    public long skip(long n) throws IOException {
        if (!fillBuffer())
            return 0L;
        int skippedChars = 0;

        int bufferLength = buffer.length - bufferPos;
        if (bufferLength > 0) {
            int potentialSkippedChars = (int) Math.min(n, bufferLength);
            skippedChars += potentialSkippedChars;
            bufferPos += potentialSkippedChars;
        }

        if (bufferPos >= buffer.length) {
            // The newline counts as one skipped character, but only when n exceeds the characters
            // already skipped.
            if (n > skippedChars) {
                skippedChars++;
                buffer = null;
            }
        }
        return skippedChars;
    }


    @Override
    public boolean ready() throws IOException {
        if (!open)
            return false;
        // Never reads ahead: it reports false between lines, and also for a line whose text is
        // used up but whose newline is still pending.
        return buffer != null && (buffer.length - bufferPos) > 0;
    }


    @Override
    public void close() throws IOException {
        open = false;
        reader.close();
    }

    private boolean fillBuffer() throws IOException {
        if (open && buffer == null) {
            String readLine = reader.readLine();
            char[] nBuffer = readLine != null ? toLineChars(readLine) : null;
            buffer = nBuffer;
            bufferPos = 0;
            // A null line clears open, so later calls return false without reading.
            open = buffer != null;
        }
        return open;
    }

    protected char[] toLineChars(String line) {
        // An empty array still yields a lone newline through the read methods.
        return !Log.isEmpty(line) ? line.trim().toCharArray() : new char[0];
    }

}
