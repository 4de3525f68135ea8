package com.fennolor.learn_to_draw;

/**
 * XML resource IDs, read with Resources.getXml, which returns a parser.
 */
public final class R$xml {
    public static int filepaths = 2132213766;
    public static int network_security_config = 2132213769;

    private R$xml() {
    }
}
