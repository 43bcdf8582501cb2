// Stand-in for Minecraft's render pipeline handle: only a name here, since nothing is rendered.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
	@Override
	public String toString() {
		return name;
	}
}
