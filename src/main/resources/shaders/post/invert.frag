#version 410 core
uniform sampler2D colortex0;
uniform float intensity;
in vec2 vUv;
out vec4 fragColor;
void main() {
    vec4 color = texture(colortex0, vUv);
    fragColor = vec4(mix(color.rgb, 1.0 - color.rgb, intensity), color.a);
}
