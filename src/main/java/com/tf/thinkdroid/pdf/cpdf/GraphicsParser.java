/*
 * Tokenizes a graphics operator string into commands, one per getNextCommand call, with index
 * carrying the position between calls. Numbers become Integer or Float operands, tokens starting
 * with '/' are kept as strings with their slash, whitespace is skipped, and any other token is the
 * operator that ends the command. For "0.5 1 /F1 Tf" the command is Tf with operands 0.5, 1 and
 * "/F1".
 */
package com.tf.thinkdroid.pdf.cpdf;

final class GraphicsParser {

    private byte[] data;
    private int index;

    GraphicsParser(String s) {
        data = s.getBytes();
    }

    private String parseChars() {
        // Reads up to the next whitespace or the end of data; both callers invoke it only while
        // index is inside data.
        int start = index;
        int ch = data[index] & 0xFF;

        while (!Character.isWhitespace(ch)) {
            index++;
            if (index == data.length)
                break;
            ch = data[index] & 0xFF;
        }

        return new String(data, start, index - start);
    }

    final GraphicsCommand getNextCommand() {
        GraphicsCommand command = new GraphicsCommand();
        while (index < data.length) {
            byte nextByte = data[index];

            // Tokens that begin with a digit, '-' or '.' are read as numbers.
            if (Character.isDigit(nextByte) || nextByte == (byte) '-' || nextByte == (byte) '.') {
                boolean isDoublePrecision = false;
                int start = index;
                // A leading '-' and then one '.' are consumed before the digits, so "-.5" yields
                // Float -0.5. Any '.' makes a Float, e.g. "12" gives Integer 12 and "1.5" gives
                // Float 1.5. A lone "-" throws NumberFormatException.
                if (nextByte == (byte) '-')
                    index++;
                if (index < data.length && data[index] == (byte) '.') {
                    isDoublePrecision = true;
                    index++;
                }
                int ch = index < data.length ? data[index] & 0xFF : ' ';
                while (Character.isDigit(ch)) {
                    index++;
                    if (index == data.length)
                        break;
                    ch = data[index] & 0xFF;
                    if (ch == (int) '.') {
                        isDoublePrecision = true;
                        index++;
                        if (index == data.length)
                            break;
                        ch = data[index] & 0xFF;
                    }
                }
                command.addOperand(isDoublePrecision ? Float.valueOf(new String(data, start, index - start)) : Integer.valueOf(new String(data, start, index
                        - start)));
            } else if (Character.isWhitespace(nextByte)) {
                index++;
            } else if (nextByte == (byte) '/') {
                command.addOperand(parseChars());
            } else {
                command.cmd = parseChars();
                break;
            }
        }

        // If data ends before an operator, the operands read so far are dropped and null marks the
        // end.
        if (command.cmd == null)
            return null;
        else
            return command;
    }
}
