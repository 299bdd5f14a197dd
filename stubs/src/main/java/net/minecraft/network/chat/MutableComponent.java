// Stand-in for the host's net.minecraft.network.chat.MutableComponent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;

/** A component with its own text (or translation key), formats and appended siblings. */
public class MutableComponent implements Component {
    private final String literal;
    private final String translationKey;
    private final List<ChatFormatting> formats = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String translationKey) {
        this.literal = literal;
        this.translationKey = translationKey;
    }

    /** withStyle: adds one format (a colour replaces the previous colour). */
    public MutableComponent m_130940_(ChatFormatting format) {
        if (isColor(format)) {
            formats.removeIf(MutableComponent::isColor);
        }
        if (!formats.contains(format)) {
            formats.add(format);
        }
        return this;
    }

    /** withStyle with several formats. */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            m_130940_(format);
        }
        return this;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    private static boolean isColor(ChatFormatting format) {
        return format.ordinal() <= ChatFormatting.RED.ordinal();
    }

    /** Plain: this part's own text, translated if it is a key. */
    public String ownText() {
        return literal != null ? literal : Language.translate(translationKey);
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(ownText());
        for (Component sibling : siblings) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        if (formats.isEmpty()) {
            return getString();
        }
        List<String> names = new ArrayList<>();
        for (ChatFormatting format : formats) {
            names.add(format.name().toLowerCase(Locale.ROOT));
        }
        return getString() + " (" + String.join(", ", names) + ")";
    }

    @Override
    public String toString() {
        return getString();
    }
}
