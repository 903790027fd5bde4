// Stand-in for Blaze3D's VertexConsumer: a buffer handle; nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
