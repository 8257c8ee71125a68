// Stand-in for the app's backend search by photo: no image matcher is available here, so it only ranks the catalogue by the photo's average colour.
package com.jalledor.mall.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Decodes the uploaded "data:image/...;base64," photo, takes its average colour, picks the three
 * nearest colours of the catalogue's colour filter and answers the designs tagged with them,
 * nearest colour first. Not a real image match.
 */
final class ImageSearch {

    private ImageSearch() {
    }

    /** The matching designs, or null when the photo cannot be decoded. */
    static List<JsonObject> search(Catalogue cat, String image) {
        int[] avg = average(image);
        if (avg == null) {
            return null;
        }
        List<JsonObject> colours = new ArrayList<>();
        for (JsonElement e : cat.data.getAsJsonObject("filters").getAsJsonArray("color")) {
            if (!e.getAsJsonObject().get("rgb").getAsString().isEmpty()) {
                colours.add(e.getAsJsonObject());
            }
        }
        colours.sort((a, b) -> Integer.compare(distance(avg, a), distance(avg, b)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : colours.subList(0, Math.min(3, colours.size()))) {
            for (JsonObject d : cat.designs.values()) {
                if (Catalogue.tags(d).contains(c.get("id").getAsString()) && !out.contains(d)) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    private static int distance(int[] rgb, JsonObject colour) {
        int c = Integer.parseInt(colour.get("rgb").getAsString().substring(1), 16);
        int dr = rgb[0] - (c >> 16 & 0xff), dg = rgb[1] - (c >> 8 & 0xff), db = rgb[2] - (c & 0xff);
        return dr * dr + dg * dg + db * db;
    }

    private static int[] average(String image) {
        if (image == null) {
            return null;
        }
        int comma = image.indexOf(',');
        String b64 = (image.startsWith("data:") && comma > 0 ? image.substring(comma + 1) : image).replace(' ', '+');
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
            if (img == null) {
                return null;
            }
            long r = 0, g = 0, b = 0, n = 0;
            int stepX = Math.max(1, img.getWidth() / 64), stepY = Math.max(1, img.getHeight() / 64);
            for (int y = 0; y < img.getHeight(); y += stepY) {
                for (int x = 0; x < img.getWidth(); x += stepX) {
                    int p = img.getRGB(x, y);
                    r += p >> 16 & 0xff;
                    g += p >> 8 & 0xff;
                    b += p & 0xff;
                    n++;
                }
            }
            return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
