#version 410 core
uniform sampler2D colortex0;
uniform float intensity;
in vec2 vUv;
out vec4 fragColor;
void main() {
    vec4 color = texture(colortex0, vUv);
    vec3 sepia = min(color.rgb * mat3(0.393, 0.769, 0.189, 0.349, 0.686, 0.168, 0.272, 0.534, 0.131), 1.0);
    fragColor = vec4(mix(color.rgb, sepia, intensity), color.a);
}
