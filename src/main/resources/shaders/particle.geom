#version 410 core
// Passes each primitive through unchanged.
layout(triangles) in;
layout(triangle_strip, max_vertices = 3) out;
in vec4 vColor[]; in vec2 vUv[]; in vec2 vLight[]; in float vDist[];
out vec4 gColor; out vec2 gUv; out vec2 gLight; out float gDist;
void main() {
    for (int i = 0; i < 3; i++) {
        gl_Position = gl_in[i].gl_Position;
        gColor = vColor[i]; gUv = vUv[i]; gLight = vLight[i]; gDist = vDist[i];
        EmitVertex();
    }
    EndPrimitive();
}
