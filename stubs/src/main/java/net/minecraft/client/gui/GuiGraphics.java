// Stand-in for Minecraft's GuiGraphics, not the game: prints each fill and text that is drawn.
package net.minecraft.client.gui;

import java.io.PrintStream;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) { this.out = out; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { out.printf("fill %d,%d %d,%d #%08x%n", x1, y1, x2, y2, argb); }

    public void m_280137_(Font font, String text, int centreX, int y, int rgb) { m_280488_(font, text, centreX - font.m_92895_(text) / 2, y, rgb); }

    public void m_280488_(Font font, String text, int x, int y, int rgb) { out.printf("text %d,%d #%06x %s%n", x, y, rgb, text.replaceAll("§.", "")); }
}
