#version 410 core
// Shared vertex stage: positions through model, view and projection, uvs through the texture matrix.
layout(std140) uniform Matrices { mat4 projection; mat4 projectionInverse; mat4 view; mat4 viewInverse; };
uniform mat4 model;
uniform mat4 texture;
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec4 aColor;
layout(location = 2) in vec2 aUv;
layout(location = 3) in vec2 aLight;
out vec4 vColor;
out vec2 vUv;
out vec2 vLight;
out float vDist;
void main() {
    vec4 eye = view * model * vec4(aPos, 1.0);
    gl_Position = projection * eye;
    vColor = aColor;
    vUv = (texture * vec4(aUv, 0.0, 1.0)).xy;
    vLight = aLight;
    vDist = length(eye.xyz);
}
