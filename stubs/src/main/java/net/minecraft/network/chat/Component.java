// Stand-in for Minecraft's Component: plain text, or a translation key shown as itself.
package net.minecraft.network.chat;

public class Component {
    private final StringBuilder text;

    private Component(String text) { this.text = new StringBuilder(text); }

    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key) { return new Component(key); }
    public Component append(Component other) { text.append(other.text); return this; }
    public String getString() { return text.toString(); }
}
