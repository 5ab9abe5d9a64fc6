/*
 * Holds one parsed operator with its operands on a stack, so getPrevOperand returns them
 * last-first and then null once empty.
 */
package com.tf.thinkdroid.pdf.cpdf;

import java.util.Stack;

final class GraphicsCommand {

    private Stack<Object> operands = new Stack<Object>();
    String cmd;

    final void addOperand(Object ao) {
        operands.push(ao);
    }

    final Object getPrevOperand() {
        if (operands.empty()) {
            return null;
        } else {
            return operands.pop();
        }
    }

}
