// Stand-in for the host's data-pack recipes (net.minecraft.world.item.crafting recipe classes): a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

/** One recipe read from data/&lt;namespace&gt;/recipes/&lt;path&gt;.json: its id and its "type". */
public final class DataPackRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final String type;

    public DataPackRecipe(ResourceLocation id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    public String type() {
        return type;
    }

    @Override
    public String toString() {
        return id + " (" + type + ")";
    }
}
