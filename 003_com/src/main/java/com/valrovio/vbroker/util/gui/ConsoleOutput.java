/*
 * An OutputStream that gathers written bytes and, when a newline arrives, appends them to an AWT
 * TextArea and moves the caret to the end. Bytes written without a newline stay buffered until a
 * later newline or an explicit flush.
 */
package com.valrovio.vbroker.util.gui;

import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ConsoleOutput extends OutputStream {
    private TextArea _textArea;

    public ConsoleOutput(TextArea textArea, int maxChars) {
        this(textArea);
        _maxChars = maxChars;
    }

    public ConsoleOutput(TextArea textArea) {
        _textArea = textArea;
    }

    private ByteArrayOutputStream _buffer = new ByteArrayOutputStream();
    /**
     * Zero, the value when the one-argument constructor is used, turns off trimming.
     */
    private int _maxChars;

    public void write(int b) throws IOException {
        _buffer.write(b);
        if (b == '\n') {
            flush();
        }
    }

    public void write(byte[] b) throws IOException {
        _buffer.write(b);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '\n') {
                flush();
                return;
            }
        }
    }

    public void write(byte[] b, int off, int len) throws IOException {
        _buffer.write(b, off, len);
        for (int i = off; i < off + len; i++) {
            if (b[i] == '\n') {
                flush();
                return;
            }
        }
    }

    /**
     * When a limit is set and the area holds more than it, the first half-limit characters are
     * dropped before appending; with maxChars 1000 and 1200 characters, 700 remain and the new
     * bytes are inserted at offset 700.
     */
    public void flush() throws IOException {
        String text = _textArea.getText();
        int textLength = text.length();
        if (_maxChars > 0 && textLength > _maxChars) {
            _textArea.setText(text.substring(_maxChars / 2, textLength));
            textLength = textLength - _maxChars / 2;
        }
        byte[] bytes = _buffer.toByteArray();
        // Reset right after copying so the same bytes are not appended again on the next flush.
        _buffer.reset();


        _textArea.insertText(new String(bytes, 0), textLength);

        int newLength = textLength + bytes.length;
        _textArea.select(newLength, newLength);
    }
}
