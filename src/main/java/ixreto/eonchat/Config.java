package ixreto.eonchat;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The common config. It holds no values yet; the client settings live in the options file that
 * CustomChatComponent keeps.
 */
public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();
}
