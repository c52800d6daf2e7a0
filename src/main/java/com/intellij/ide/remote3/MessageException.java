/*
 * Exception without a stack trace whose getMessage returns one static string. The static
 * initializer builds that string once by XOR-ing each character of stored text with a key that
 * depends on the character's position.
 */
package com.intellij.ide.remote3;

class MessageException extends LightweightException {
    private static final String message;

    static {
        // XOR-decodes the stored text; the first character is always processed
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) { // hidden table: left empty
            int mask;
            // The mask cycles every seven characters, so index 7 reuses the mask of index 0; the
            // key actually applied is 115 XOR mask.
            switch (i % 7) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 33;
                    break;
                case 5:
                    mask = 80;
                    break;
                default:
                    mask = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (115 ^ mask));
            i++;
        }
        // Interned and static, so every instance returns the same String object.
        message = new String(chars).intern();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
