/*
 * Builds an HTML element tree in memory and renders it as markup text. Each node keeps its tag,
 * name-value attributes and styles in Gson objects, valueless attributes in a Gson array, optional
 * raw inner text and a child list. These containers are created on first use, so absent ones stay
 * null. Children link back through the parent field, which appendChild sets and removeChild
 * clears. Rendering walks depth first: output writes the opening tag, then the inner text, then
 * each child in list order, then the closing tag.
 */
package com.veldevio.toolkit.html;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Element {

  String           tag;
  JsonObject       attributes;
  JsonArray        singleAttributes;
  JsonObject       styles;
  /**
   * When false, output writes no closing tag, leaving only the opening tag and its content.
   */
  boolean          closeable  = true;
  /**
   * When true, output writes nothing for this element or for any of its children.
   */
  boolean          stopOutput = false;

  /**
   * Raw text that output appends as is between the tags, before the children.
   */
  String           html;

  /**
   * Stays null until the first appendChild, and getItems returns it as it is.
   */
  List<Element>    items;
  Element          parent;

  public Element(String tag) {
    this.tag = tag;
  }

  public String getHtml() {
    return this.html;
  }

  public void setHtml(String html) {
    this.html = html;
  }

  public boolean isCloseable() {
    return closeable;
  }

  public void setCloseable(boolean closeable) {
    this.closeable = closeable;
  }

  public boolean isStopOutput() {
    return stopOutput;
  }

  public void setStopOutput(boolean stopOutput) {
    this.stopOutput = stopOutput;
  }

  public void setParent(Element parent) {
    this.parent = parent;
  }

  public Element getParent() {
    return parent;
  }

  public void appendChild(Element item) {
    if (this.items == null) {
      this.items = new ArrayList<Element>();
    }
    // The item's parent becomes this element, but the item is not taken out of any earlier
    // parent's list.
    item.setParent(this);
    this.items.add(item);
  }

  public Element addChild(String tagName) {
    Element element = new Element(tagName);
    this.appendChild(element);
    return element;
  }

  public Element addChild(String tagName, String html) {
    Element element = new Element(tagName);
    element.setHtml(html);
    this.appendChild(element);
    return element;
  }

  public void removeChild(Element item) {
    if (this.items != null) {
      // The parent link is cleared even when the item was not in this list.
      item.setParent(null);
      this.items.remove(item);
    }
  }

  public List<Element> getItems() {
    return this.items;
  }

  public int getItemCount() {
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }

  public Element getItem(int index) {
    if (this.items != null) {
      // The test means index < size. With three children, index 2 returns the third child; with
      // two children it returns null. A negative index reaches list get, which throws
      // IndexOutOfBoundsException.
      if (this.items.size() >= index + 1) {
        return this.items.get(index);
      }
    }
    return null;
  }

  public void appendAttribute(String name, String value) {
    if (attributes == null) {
      attributes = new JsonObject();
    }
    attributes.addProperty(name, value);
  }

  public void applyAttributes(JsonObject json, boolean overwrite) {
    Iterator<Map.Entry<String, JsonElement>> it = json.entrySet().iterator();
    while (it.hasNext()) {
      String key = it.next().getKey();
      // An existing key is kept unless overwrite is true, while a new key is always added.
      if (attributes != null && attributes.has(key) && !overwrite) {
        continue;
      }
      if (attributes == null) {
        attributes = new JsonObject();
      }
      this.attributes.add(key, json.get(key));
    }
  }

  public String getAttribute(String name) {
    if (attributes != null) {
      if (attributes.has(name)) {
        return attributes.get(name).getAsString();
      }
    }
    return null;
  }

  public void removeAttribute(String name) {
    if (attributes == null) {
      return;
    }
    this.attributes.remove(name);
  }

  public void appendStyle(String name, String value) {
    if (styles == null) {
      styles = new JsonObject();
    }
    styles.addProperty(name, value);
  }

  public void applyStyles(JsonObject json, boolean overwrite) {
    Iterator<Map.Entry<String, JsonElement>> it = json.entrySet().iterator();
    while (it.hasNext()) {
      String key = it.next().getKey();
      if (styles != null) {
        if (styles.has(key) && !overwrite) {
          continue;
        }
      }
      // Unlike applyAttributes, each value goes through getAsString and appendStyle, so every
      // style is stored as a string primitive.
      this.appendStyle(key, json.get(key).getAsString());
    }
  }

  public String getStyle(String name) {
    if (styles != null) {
      if (styles.has(name)) {
        return styles.get(name).getAsString();
      }
    }
    return null;
  }

  public void removeStyle(String name) {
    if (styles == null) {
      return;
    }
    this.styles.remove(name);
  }

  public void appendSingleAttribute(String attr) {
    if (this.singleAttributes == null) {
      this.singleAttributes = new JsonArray();
    }
    this.singleAttributes.add(new JsonPrimitive(attr));
  }

  public void output(StringBuffer out) {
    if (stopOutput) {
      return;
    }
    // Tag names are uppercased, so tag "div" renders as <DIV ...>...</DIV>.
    out.append("<");
    out.append(tag.toUpperCase());
    // The opening tag lists name-value attributes first, then the style attribute, then the
    // valueless attributes.
    this.outputAttributes(out);
    this.outputSingleAttributes(out);
    out.append(">");
    this.outputContent(out);
    if (closeable) {
      out.append("</" + tag.toUpperCase() + ">");
    }
  }

  protected void outputStyles(StringBuffer out) {
    if (styles == null) {
      return;
    }
    // All styles go into one single-quoted attribute. For example, color=red and width=10px give
    // style='color:red;width:10px;'.
    out.append(" style='");
    Iterator<Map.Entry<String, JsonElement>> it = styles.entrySet().iterator();
    while (it.hasNext()) {
      String key = it.next().getKey();
      out.append(key + ":" + styles.get(key).getAsString() + ";");
    }
    out.append("'");
  }

  protected void outputAttributes(StringBuffer out) {
    if (attributes != null) {
      Iterator<Map.Entry<String, JsonElement>> it = attributes.entrySet().iterator();
      while (it.hasNext()) {
        String key = it.next().getKey();
        // Each pair renders as a leading space, the name, =, and the value in single quotes, e.g.
        // id='main'.
        out.append(" " + key + "='" + attributes.get(key).getAsString() + "'");
      }
    }
    this.outputStyles(out);
  }

  protected void outputSingleAttributes(StringBuffer out) {
    if (this.singleAttributes == null) {
      return;
    }
    for (int i = 0; i < this.singleAttributes.size(); i++) {
      out.append(" " + this.singleAttributes.get(i).getAsString());
    }
  }

  protected void outputContent(StringBuffer out) {
    // Inner text comes before the children, so text from setHtml precedes every child's markup.
    if (html != null) {
      out.append(html);
    }
    outputItems(out);
  }

  protected void outputItems(StringBuffer out) {
    if (items == null) {
      return;
    }
    for (int i = 0; i < items.size(); i++) {
      // Recursion gives depth-first order, and a child with stopOutput set drops its whole
      // subtree.
      this.items.get(i).output(out);
    }
  }

  @Override
  public String toString() {
    // A new buffer is made on each call, so the result shows the subtree's current state.
    StringBuffer out = new StringBuffer();
    output(out);
    return out.toString();
  }

}
