// Stand-in for Minecraft's marker of whether the client predicts an action.
package net.minecraft.util;

public enum Prediction {
	PREDICTED, SERVER_ONLY
}
