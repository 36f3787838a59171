// Stands in for the host's net.minecraft.network.chat.MutableComponent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** A literal text or a translation key with arguments, plus its formatting. */
public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

    @Nullable
    private final String key;
    @Nullable
    private final String text;
    private final Object[] args;
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(@Nullable String key, @Nullable String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String getString() {
        return key == null ? text : translate();
    }

    private String translate() {
        String pattern = lookup(key);
        if (pattern == null) {
            return key;
        }
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        m.appendTail(out);
        return out.toString().replace("%%", "%");
    }

    /** Looks the key up in assets/<namespace>/lang/en_us.json on the class path (namespace = second part of the key). */
    @Nullable
    private static String lookup(String key) {
        // The file is chosen from the key's text, using its second dot-separated part (or the
        // whole key if it has no dot): item.examplemod.gem reads only
        // assets/examplemod/lang/en_us.json. The game's Language does not pick its file from the
        // key.
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : parts[0];
        synchronized (LANGUAGES) {
            Map<String, String> lang = LANGUAGES.computeIfAbsent(namespace, MutableComponent::load);
            return lang.get(key);
        }
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) {
                return Map.of();
            }
            Map<String, String> map = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
            return map == null ? Map.of() : map;
        } catch (Exception e) {
            return Map.of();
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
