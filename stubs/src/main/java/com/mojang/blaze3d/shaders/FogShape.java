// Stand-in for Blaze3D's FogShape.
package com.mojang.blaze3d.shaders;

public enum FogShape {}
